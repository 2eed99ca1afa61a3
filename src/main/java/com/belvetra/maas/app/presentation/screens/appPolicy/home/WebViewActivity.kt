/*
 * Shows a URL in an embedded WebView and sends any link followed inside the page to an external
 * app. Intent extras set the URL and the header and mail-area layout. After setup, onCreate
 * queries a maintenance-windows service for optional support and chat-bot URLs, which drive the
 * help links. Tapping a help link first downloads its target. A page containing script tags opens
 * in an external browser; any other page opens in a new instance of this screen.
 */
package com.belvetra.maas.app.presentation.screens.appPolicy.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import com.android.volley.VolleyError
import com.clevertap.android.sdk.utils.getStringOrNull
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.StringVolleyCallBackMaas
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.databinding.ActivityWebViewBinding
import com.belvetra.maas.app.presentation.components.extensions.margin
import org.json.JSONObject

class WebViewActivity : AppCompatActivity() {

    /**
     * Inflated at the start of onCreate; setupEdgeToEdge and all listeners read it, so nothing may
     * use it before that.
     */
    private lateinit var binding: ActivityWebViewBinding
    private var url = ""
    private var data: String? = null
    /**
     * A non-empty value switches the header from layoutTop to layoutTop2 and hides lyCorreo.
     */
    private var recarga = ""
    private var alm = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        // Edge-to-edge: la activity dibuja debajo de barras del sistema (status y navigation bar)
        enableEdgeToEdge()
        // Must run after setContentView, because the insets listener is attached to a view from
        // the inflated binding.
        setupEdgeToEdge()

        val extras = intent.extras
        url = extras?.getString("url").toString()
        data = extras?.getString("data").toString()
        // The non-null assertion requires the launching intent to carry extras; when it has none,
        // a NullPointerException is thrown here.
        recarga = extras!!.getString("recarga", "")
        alm = extras.getBoolean("alm", false)

        if (data.isNullOrEmpty()) {
            binding.webView.margin(0, 0, 0, 0)
            binding.lyCorreo.isVisible = false
        }

        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.setSupportZoom(true)
        binding.webView.clearCache(true)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.domStorageEnabled = true
        binding.webView.settings.javaScriptEnabled = true
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Cookies are cleared before loadUrl, so every page starts with an empty cookie jar;
        // together with LOAD_NO_CACHE and clearCache, nothing from an earlier visit is reused.
        cookieManager.removeAllCookies(null)
        binding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        binding.webView.loadUrl(url)

        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.btnCerrar.setOnClickListener {
            finish()
        }

        // This client replaces the ones assigned earlier and is the one in effect. The initial
        // loadUrl still renders in place, because shouldOverrideUrlLoading is not called for it;
        // only later navigations are handed to Intent.ACTION_VIEW.
        binding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                val siguienteUrl = request?.url.toString()
                if (siguienteUrl.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW, siguienteUrl.toUri())
                    view?.context?.startActivity(intent)
                    return true
                }
                return false
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Resetting to 0 and then adding newProgress makes the bar show exactly the
                // reported value, for example 40 becomes 40 instead of accumulating. The bar is
                // hidden only when 100 arrives.
                binding.progressbar.progress = 0
                binding.progressbar.visibility = View.VISIBLE
                binding.progressbar.incrementProgressBy(newProgress)
                if (newProgress == 100) {
                    // ocultamos el progressbar
                    binding.progressbar.visibility = View.GONE
                }
            }
        }

        if (recarga.isNotEmpty()) {
            binding.layoutTop.isVisible = false
            binding.layoutTop2.isVisible = true
            binding.lyCorreo.isVisible = false
        }

        binding.btnCerrar.setOnClickListener {
            finish()
        }

        // Back press always closes the screen instead of navigating back in the WebView history.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        consultarEstadoServicios()
    }

    /**
     * The question header is shown when at least one URL is non-empty. An empty URL hides only its
     * own link. Any exception hides the header.
     */
    private fun mapearBotonesAyuda(urlSoporte: String, urlChatBot: String){
        try{

            if(urlSoporte.isNotEmpty()) {
                binding.tvNecesitasMasAyuda.isVisible = true
                // Clic en el Link de url ayuda
                binding.tvLinkUrlAyuda.setOnClickListener {
                    validarSiURLTieneJavaScript(urlSoporte)
                }
            } else {
                binding.tvLinkUrlAyuda.isVisible = false
            }

            if (urlChatBot.isNotEmpty()) {
                binding.tvNecesitasMasAyuda.isVisible = true
                // Clic en el Link de chat bot
                binding.tvLinkChatBot.setOnClickListener {
                    validarSiURLTieneJavaScript(urlChatBot)
                }
            } else {
                binding.tvLinkChatBot.isVisible = false
            }
        } catch (_: Exception) {
            binding.tvNecesitasMasAyuda.isVisible = false
        }
    }

    /**
     * Aplica insets del sistema al view raíz para que el contenido no quede detrás
     * de las barras del sistema. No se añade padding superior; el padding inferior
     * también cubre el teclado y el display cutout.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyWebView) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            // Asking for the union of keyboard, system bar and cutout types yields the largest
            // bottom inset. For example, with a 48 px navigation bar and an 800 px keyboard, the
            // bottom padding becomes 800, overriding the bottom value set just above.
            val bottomInset = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.displayCutout()
            ).bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottomInset)
            WindowInsetsCompat.CONSUMED
            // The original insets object is what the listener hands back.
            insets
        }
        // Barra de estado: iconos oscuros
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.isAppearanceLightStatusBars = true
    }

    private fun consultarEstadoServicios(){
        val ciudadSession = "Bogota"
        // The city is fixed and the firmware comes from Model. The repository takes this activity
        // as context.
        RepositoryMaas().consultarVentanasMantenimiento(ciudadSession, Model.firmware, this, object: VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try{
                    val urlSoporteDisponible = response.optBoolean("url_soporte_disponible", false)
                    // A URL is used only when its availability flag is true. A false or missing
                    // flag, or a missing string, gives an empty string, which hides that link.
                    val urlSoporte = if (urlSoporteDisponible) response.getStringOrNull("url_soporte") ?: "" else ""
                    val urlChatbotDisponible = response.optBoolean("url_chat_bot_disponible", false)
                    val urlChatbot = if (urlChatbotDisponible) response.getStringOrNull("url_chat_bot") ?: "" else ""
                    mapearBotonesAyuda(urlSoporte, urlChatbot)
                } catch (e: Exception) {
                    // se ignora: los botones de ayuda quedan sin configurar
                }
            }

            // On a network error, mapearBotonesAyuda is never called, so the help views keep their
            // layout state and have no click listeners.
            override fun onError(error: VolleyError) {
            }
        })
    }

    private fun abrirUrl(urlString: String, tieneJavaScript: Boolean){
        if(tieneJavaScript){
            val launchBrowser = Intent(Intent.ACTION_VIEW, urlString.toUri())
            startActivity(launchBrowser)
        } else {
            // A nested instance receives an empty "data" extra, so it takes the branch that zeroes
            // the WebView margins and hides lyCorreo.
            val intent = Intent(this, WebViewActivity::class.java).putExtra("url", urlString)
            intent.putExtra("data", "")
            this@WebViewActivity.startActivity(intent)
        }
    }

    /**
     * The check is a case-insensitive substring test on the raw response. Both a parsing exception
     * and a request error fall back to the external browser.
     */
    private fun validarSiURLTieneJavaScript(urlString: String){
        RepositoryMaas().crearStringRequestGet(this,urlString, object : StringVolleyCallBackMaas {
            override fun onSuccess(string: String) {
                try {
                    val tieneJavaScript = string.contains("<script", ignoreCase = true)
                    abrirUrl(urlString, tieneJavaScript)
                } catch (e:Exception){
                    abrirUrl(urlString, true)
                }
            }
            override fun onError(error: VolleyError) {
                abrirUrl(urlString, true)
            }
        })
    }
}
