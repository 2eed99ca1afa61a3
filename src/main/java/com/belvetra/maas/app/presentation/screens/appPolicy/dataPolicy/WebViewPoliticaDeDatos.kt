/*
 * Shows a document whose address comes in the launching intent's "url" extra inside a full-screen
 * WebView, routing PDF addresses through the Google Docs viewer. onCreate reads the extra,
 * configures the WebView, cookies and cache, loads the chosen address and drives a progress bar
 * from the chrome client. setupEdgeToEdge runs after setContentView because it pads views from the
 * inflated binding.
 */
package com.belvetra.maas.app.presentation.screens.appPolicy.dataPolicy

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
import com.belvetra.maas.app.databinding.ActivityWebViewPoliticaDeDatosBinding
import com.belvetra.maas.app.presentation.screens.appPolicy.menuWebView.WebViewMenu

class WebViewPoliticaDeDatos : AppCompatActivity() {

    private lateinit var binding: ActivityWebViewPoliticaDeDatosBinding

    private var url = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebViewPoliticaDeDatosBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        // Habilitar Edge-to-Edge y configurar el comportamiento
        enableEdgeToEdge()

        setupEdgeToEdge()

        val extras = intent.extras
        // A missing bundle or extra turns null into the text "null", which is then loaded as the
        // address.
        url = extras?.getString("url").toString()

        binding.layoutTop.setBackgroundResource(R.color.transparente)
        binding.btnBackPolicy.setImageResource(R.drawable.btn_atras)
        binding.webView.webViewClient = WebViewClient()
        binding.webView.settings.userAgentString = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.141 Safari/537.36"
        binding.webView.settings.setSupportZoom(true)
        Log.d("Test :: ", binding.webView.settings.userAgentString)
        binding.webView.settings.loadWithOverviewMode = true
        // Replaces the client set above, so page loads go through WebViewMenu.ViewSourceClient.
        binding.webView.webViewClient = object : WebViewMenu.ViewSourceClient() {}
        binding.webView.settings.domStorageEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Cookies are accepted but wiped on each open, and the null callback means completion is
        // not awaited.
        cookieManager.removeAllCookies(null)

        binding.webView.settings.cacheMode = WebSettings.LOAD_DEFAULT

        // Los PDF se muestran a través del visor de Google Docs
        val esPdf = url.contains(".pdf", ignoreCase = true)
        // JavaScript is on only when the viewer page is loaded.
        binding.webView.settings.javaScriptEnabled = esPdf

        // Uri.encode escapes the whole original address so it travels as a single url parameter of
        // the viewer.
        val finalUrl = if (esPdf) {
            "https://docs.google.com/gview?embedded=1&url=${Uri.encode(url)}"
        } else {
            url
        }

        binding.webView.loadUrl(finalUrl)
        binding.btnBackPolicy.setOnClickListener { onBackPressed() }
        binding.webView.webChromeClient = object : WebChromeClient() {
            // Resetting to 0 and then adding newProgress makes the bar show exactly newProgress,
            // so 40 shows 40 and 100 hides the bar.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                val max = 100
                //Change progress with new url loading
                binding.progressbar.progress = 0
                //Make progressbar visible
                binding.progressbar.visibility = View.VISIBLE
                //Increase progress
                binding.progressbar.incrementProgressBy(newProgress)
                //Compare progress is same to max value
                if (newProgress == max) {
                    //Make progressbar gone
                    binding.progressbar.visibility = View.GONE
                }
            }
        }
        binding.webView.clearCache(true)
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainClyWebPoliticaPrivacidad) { view, insets ->
            val safeInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is 0, leaving the layout to draw behind the status bar.
            view.setPadding(safeInsets.left, 0, safeInsets.right, safeInsets.bottom)

            val keyboardInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            )
            // Only the bottom changes, taking the largest of keyboard, system bars and cutout, so
            // a 48 px navigation bar with an 800 px keyboard gives 800.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                keyboardInsets.bottom
            )

            WindowInsetsCompat.CONSUMED
            // The unchanged insets are returned, so child views still receive them.
            insets
        }

        val insetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Asks for dark status bar icons over a light background.
        insetsController.isAppearanceLightStatusBars = true
    }
}
