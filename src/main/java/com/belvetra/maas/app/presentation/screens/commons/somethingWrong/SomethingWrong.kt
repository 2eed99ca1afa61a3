/*
 * Shows an error screen and, once the user acknowledges it with the button or the back gesture,
 * sends them onward based on two intent extras read in onCreate. With no "splash" extra, click
 * opens home or login depending on the "login" flag. With a "splash" extra, click2 restarts the
 * splash activity and asks it to close the session. The extras are copied into fields before any
 * handler can run, so both handlers read the same values.
 */
package com.belvetra.maas.app.presentation.screens.commons.somethingWrong

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivitySomethingWrongBinding
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.userflow.splash.ActivitySplash
import com.belvetra.maas.app.presentation.util.Utils

class SomethingWrong : AppCompatActivity() {

    /**
     * Holds the "login" extra and chooses home over login in click; it stays false when extras are
     * missing.
     */
    private var logueado = false
    /**
     * Stays empty unless a non-null "splash" extra arrives; any value, even an empty one, is
     * checked with isEmpty, so only a non-empty string routes through click2.
     */
    private var splash = ""
    private lateinit var binding: ActivitySomethingWrongBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySomethingWrongBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()
        supportActionBar?.hide()
        val bundle = intent.extras
        try {
            // With no extras, the first `!!` throws and both fields keep their defaults. A missing
            // "login" key reads as false. A missing "splash" key throws after logueado is set. For
            // example, the login=false intent from ViewPagerActivity leaves splash "" and leads to
            // the login screen.
            logueado = bundle?.getBoolean("login")!!
            splash = bundle.getString("splash")!!
        } catch (e: Exception) {
            Log.v("error algo salio mal", e.toString())
            e.printStackTrace()
        }
        val pantallas = listOf("desarrollo", "calidad")
        if ("green" in pantallas) {
            if (Model.url.isNotEmpty() && Model.errorHttp.isNotEmpty()) {
                binding.cardError.visibility = View.VISIBLE
                binding.url.text = Model.url
                binding.error.text = Model.errorHttp
            }
        }

        binding.btnEntendido.setOnClickListener {
            if (splash.isEmpty()) {
                click()
            } else {
                click2()
            }
        }

        // Back behaves exactly like the button, so this screen is never simply popped off the
        // stack.
        onBackPressedDispatcher.addCallback(this) {
            if (splash.isEmpty()) {
                click()
            } else {
                click2()
            }
        }
    }

    private fun click() {
        if (logueado) {
            Navigation.goToHome(this@SomethingWrong)
        } else {
            Navigation.goToLogin(this@SomethingWrong)
        }
    }

    /**
     * CLEAR_TOP clears any activities above an existing splash instance in the task, and finish
     * removes this screen.
     */
    private fun click2() {
        val intent = Intent(this@SomethingWrong, ActivitySplash::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            putExtra("cerrar_sesion", "si")
        }
        startActivity(intent, Utils.getAnimation(this@SomethingWrong))
        finish()
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainAlgoSalioMal) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Zero top padding lets content draw under the status bar while the sides and bottom
            // clear the system bars.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val bottomInset = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            ).bottom
            // Replaces the bottom padding with the combined keyboard, bar and cutout inset so the
            // content stays above an open keyboard.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)

            WindowInsetsCompat.CONSUMED
            insets
        }
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // Requests dark status-bar icons.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

}
