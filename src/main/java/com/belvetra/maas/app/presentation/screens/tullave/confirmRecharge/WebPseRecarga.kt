/*
 * Shows a PSE recharge payment page in a full-screen WebView and closes itself once navigation
 * reaches a completion domain. Both the start URL and that domain come from the launching intent's
 * extras. The WebView is set up for the page's scripts and storage, and it starts each load with
 * cache and cookies cleared. A chrome client drives the progress bar, and a view client watches
 * each navigation. Whether the completion domain is reached or the user taps close, the screen
 * always finishes with RESULT_OK.
 */
package com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.belvetra.maas.app.databinding.ActivityWebPseRecargaBinding

class WebPseRecarga : AppCompatActivity() {

    private lateinit var binding: ActivityWebPseRecargaBinding
    /**
     * Start page taken from the "url" extra; it stays empty when the intent has no extras.
     */
    var url:String=""
    /**
     * Substring marking the end of the payment flow; while empty, the URL check below never
     * matches, so only the close button ends the screen.
     */
    var dominioFinalizacion:String=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebPseRecargaBinding.inflate(layoutInflater)
        supportActionBar?.hide()
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()

        binding.webView.webViewClient = WebViewClient()
        val webSettings = binding.webView.getSettings()
        webSettings.javaScriptEnabled = true
        webSettings.setSupportZoom(true)
        binding.webView.clearCache(true)
        binding.webView.webViewClient = WebViewClient()
        webSettings.domStorageEnabled = true
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        // Cookies are cleared before loadUrl below, so the payment page starts without cookies
        // from earlier sessions.
        cookieManager.removeAllCookies(null)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)
        val extras = intent.extras
        if (extras != null) {
            url = extras.getString("url", "")
            dominioFinalizacion = extras.getString("dominio", "")
            println("url recibida para recarga con PSE --> $url")
        }
        binding.webView.loadUrl(url)
        binding.webView.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is reset to 0 and then raised by newProgress, so it shows the absolute
                // value rather than adding to the last one: a call with 40 then 70 shows 70.
                binding.progressbar.progress = 0
                binding.progressbar.visibility = View.VISIBLE
                binding.progressbar.incrementProgressBy(newProgress)
                // Hidden at 0 as well as at 100, so the bar only shows while a load is partly
                // done.
                if (newProgress == 100|| newProgress== 0) {
                    binding.progressbar.visibility = View.GONE
                }
            }
        })
        binding.webView.webViewClient = object : WebViewClient() {
            // Closes the screen once navigation reaches the completion domain
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // The match is a plain contains on the whole request URL, so the domain can appear
                // anywhere in it; returning true keeps the WebView from loading that URL.
                if(dominioFinalizacion.length>0 && request?.url.toString().contains(dominioFinalizacion)){
                    setResult(RESULT_OK)
                    finish()
                    return true
                }
                return false
            }
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)

            }
        }

        binding.imgClose.setOnClickListener{
            // Reports the same RESULT_OK as the completion path, so the caller cannot tell a
            // manual close from a finished flow by result code.
            setResult(RESULT_OK)
            finish()
        }

    }
    private fun setupEdgeToEdge() {

        ViewCompat.setOnApplyWindowInsetsListener(binding.mainWebPseRecarga) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is forced to 0 so the content reaches under the status bar.
            v.updatePadding(left =  systemBars.left, top = 0, right = systemBars.right, bottom = systemBars.bottom)

            val keyboardInset = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()
            )

            // A second pass swaps only the bottom padding for the combined keyboard, bar and
            // cutout inset when that is positive; with the keyboard open, its height replaces the
            // navigation bar padding.
            v.updatePadding(
                left = v.paddingLeft,
                top = v.paddingTop,
                right = v.paddingRight,
                bottom = if (keyboardInset.bottom > 0) keyboardInset.bottom else v.paddingBottom
            )

            insets
        }
    }
}
