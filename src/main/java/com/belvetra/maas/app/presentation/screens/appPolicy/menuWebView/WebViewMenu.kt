/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, in a full-screen
 * WebView under a back button. onCreate reads the extra, sets up the WebView with a desktop user
 * agent, zoom, DOM storage and cleared cookies, then loads either the address itself or, for PDF
 * links, the Google Docs viewer with the address as a parameter. A chrome client drives the
 * progress bar during loading, and setupEdgeToEdge pads the root layout from system-bar insets.
 */
package com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ActivityWebViewMenuBinding

class WebViewMenu : AppCompatActivity() {
    private lateinit var binding: ActivityWebViewMenuBinding
    private var url: String = ""
    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewMenuBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        val bundle: Bundle? = intent.extras
        // If the extra is absent, toString on the null result gives the text "null", so url is
        // never null here.
        url = bundle?.getString("url").toString()
        binding.layoutTop.setBackgroundResource(R.color.transparente)
        binding.btnBackPolicy.setImageResource(R.drawable.btn_atras)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.userAgentString = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36"
        binding.webView.settings.setSupportZoom(true)
        Log.d("Test :: ", binding.webView.settings.userAgentString)
        binding.webView.settings.loadWithOverviewMode = true
        // Replaces the plain client set above, so this subclass is the client used while loading.
        binding.webView.webViewClient = object : ViewSourceClient() {}
        binding.webView.settings.domStorageEnabled = true
        val cookieManager: CookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Stored cookies are cleared before the load, so each open starts without cookies from
        // earlier pages.
        cookieManager.removeAllCookies(null)
        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT
        // PDFs are shown through the Google Docs viewer, which needs JavaScript
        val isPdf = url.contains(".pdf", ignoreCase = true)
        // JavaScript is on only for PDF addresses; ".../terms.PDF" also counts because the check
        // ignores case.
        binding.webView.settings.javaScriptEnabled = isPdf
        // Encoding keeps characters such as ? and & in the PDF address from being read as
        // parameters of the viewer URL.
        binding.webView.loadUrl(if (isPdf) "https://docs.google.com/gview?embedded=1&url=${Uri.encode(url)}" else url)
        binding.btnBackPolicy.setOnClickListener{
            onBackPressed()
        }
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // Each callback resets the bar to 0 before adding newProgress, so it shows the
                // latest value: 40 then 70 shows 70, not 110.
                binding.progressbar.progress = 0
                binding.progressbar.visibility = View.VISIBLE
                binding.progressbar.incrementProgressBy(newProgress)
                if(newProgress == 100) {
                    binding.progressbar.visibility = View.GONE
                }
            }
        }
        binding.webView.clearCache(true)
    }


    private fun setupEdgeToEdge() {
        // Top padding stays 0 so content draws under the status bar, while side and bottom padding
        // keep it clear of the navigation bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainClyWebViewMenu) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                0,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }

        // Crear WindowInsetsControllerCompat
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Configurar el color de los íconos/texto en la barra de estado (true = oscuros, false = claros)
        windowInsetsController.isAppearanceLightStatusBars = true
    }


    /**
     * After every page finishes, it loads a javascript: URL that passes the document's HTML to
     * window.activity.viewSource.
     */
    open class ViewSourceClient : WebViewClient() {
        override fun onPageFinished(view: WebView, url: String) {
            view.loadUrl(
                "javascript:window.activity.viewSource(document.documentElement.innerHTML);"
            )
        }
    }
}
