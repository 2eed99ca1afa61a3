/*
 * Shows a full-screen promotional image for a set time, then navigates to a screen chosen by the
 * launching intent. The image comes from Model.getBitmap(); the extras "url", "tiempo" and "tipo"
 * give the tap target, the wait in seconds and the destination. The main-thread handler holds the
 * pending navigation, and onDestroy clears it. Without extras, the activity opens the error screen
 * from Utils.somethingWrong and finishes.
 */
package com.belvetra.maas.app.presentation.screens.userflow.splash

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivityPublicidadBinding
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.commons.viewPager.ViewPagerActivity
import com.belvetra.maas.app.presentation.util.Utils

class ActivityPublicidad : AppCompatActivity() {
    private lateinit var binding: ActivityPublicidadBinding
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPublicidadBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        val extras = intent.extras
        if(extras!=null){
            // The default is a single space, so a missing url fails isNotBlank and taps do
            // nothing.
            val url = extras.getString("url"," ")
            val tiempo = extras.getInt("tiempo", 0)
            val tipo = extras.getInt("tipo", 0)
            // Seconds to milliseconds: tiempo 5 gives 5000; a missing value gives 0, so navigation
            // is posted with no wait.
            val delay = (tiempo*1000).toLong()
            // Throws if no bitmap has been stored in Model before this activity starts.
            val bitmap = Model.getBitmap()!!
            val img = BitmapDrawable(resources, bitmap)
            binding.imgIni.background = img
            val activity = this
            binding.imgIni.setOnClickListener{
                if(url.isNotBlank()) {
                    val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    try {
                        startActivity(browserIntent)
                    } catch (e: ActivityNotFoundException) {
                    }
                }
            }

            handler.postDelayed({
                // Destinations: 1 goes home, 2 to login, and 3 to the ViewPagerActivity followed
                // by finish. Any other value leaves the activity on screen.
                if(tipo == 1){
                    Navigation.goToHome(activity)
                }
                if(tipo == 2){
                    Navigation.goToLogin(activity)
                }
                if(tipo == 3){
                    startActivity(
                        Intent(activity, ViewPagerActivity::class.java),
                        Utils.getAnimation(activity)
                    )
                    finish()
                }
            }, delay)
        }else{
            startActivity(
                Utils.somethingWrong(this, "login", false),
                Utils.getAnimation(this)
            )
            finish()
        }

    }

    override fun onDestroy() {
        // Drops the pending navigation so it cannot fire after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
