/*
 * Screen shown when there is no connection: it inflates its layout, draws edge to edge and waits
 * for the retry button. A tap does nothing while Utils.isConnected returns false. Once it returns
 * true, the launch intent decides the exit: if it carried any extras, the splash activity is
 * started with a slide animation and this screen finishes; otherwise the screen just goes back.
 * The insets listener set up here pads the root layout so content stays clear of the system bars.
 */
package com.belvetra.maas.app.presentation.screens.userflow.internetConectionFail

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ActivityNoInternetConnectionBinding
import com.belvetra.maas.app.presentation.screens.userflow.splash.ActivitySplash
import com.belvetra.maas.app.presentation.util.Utils

class NoInternetConnection : AppCompatActivity() {
    private lateinit var binding: ActivityNoInternetConnectionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoInternetConnectionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        // Must run after setContentView, because setupEdgeToEdge reads the lateinit binding and
        // would throw if it were not yet assigned.
        setupEdgeToEdge()

        supportActionBar?.hide()
        binding.buttonNoConnection.setOnClickListener { view: View? ->
            val context = this
            if (Utils.isConnected(context)) {
                // Only the presence of extras matters, not their contents: any bundle at all takes
                // the splash restart path, and no bundle falls back to the previous screen.
                if (this.intent.extras != null) {
                    startActivity(Intent(context, ActivitySplash::class.java))
                    overridePendingTransition(R.anim.left_in, R.anim.left_out)
                    finish()
                } else {
                    onBackPressed()
                }
            }
        }
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainClyNoInternet) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Edge-to-edge drawing puts the layout behind the status and navigation bars, so
            // padding by their sizes keeps the content visible.
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // True asks for dark status bar icons, which suit a light background.
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
