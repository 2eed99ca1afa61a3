/*
 * Shows the out-of-coverage screen, pads its root for the system bars and keyboard, and closes on
 * any back control. Only the bottom back button first logs an analytics event and then a CleverTap
 * event through Utils, both tagged Taxi_sin_cobertura.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.os.Bundle
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.databinding.ActivityOutOfCoverageBinding
import com.belvetra.maas.app.presentation.util.Utils
import java.util.HashMap

class OutOfCoverageActivity : AppCompatActivity() {

    private lateinit var binding: ActivityOutOfCoverageBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding is assigned before the setup calls because both read it, and the lateinit field
        // would throw if it were read earlier.
        binding = ActivityOutOfCoverageBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupEdgeToEdge()
        setupListeners()
    }

    private fun setupListeners() {
        // Botón back en header
        binding.btnBackContainer.setOnClickListener {
            finish()
        }

        // Botón back en header
        binding.btnBack.setOnClickListener {
            finish()
        }

        // Unlike the header buttons and system back, this button logs events before closing.
        binding.btnBackBottom.setOnClickListener {
            enviarEventoTaxiSinCobertura()
            finish()
        }

        // Registered with this activity as lifecycle owner, so system back finishes the screen
        // without logging.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    private fun setupEdgeToEdge() {
        enableEdgeToEdge()

        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The first pass pads every side by the status and navigation bar insets.
            v.setPadding(
                systemInsets.left,
                systemInsets.top,
                systemInsets.right,
                systemInsets.bottom
            )

            // Padding extra para teclado si es necesario
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout()
            )

            // Bottom padding is then replaced by the largest bottom inset of keyboard, system bars
            // and cutout, so an 800px keyboard over a 48px bar gives 800.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                imeInsets.bottom
            )

            WindowInsetsCompat.CONSUMED
            // Returning the insets unconsumed lets child views still receive them.
            insets
        }

        // Status bar content color dark
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

    /**
     * Analytics is sent before CleverTap, and both run before finish().
     */
    private fun enviarEventoTaxiSinCobertura() {
        enviarEventoAnalyticsFueraDeCobertura()
        enviarEventoCleverTapFueradeCobertura()
    }

    private fun enviarEventoCleverTapFueradeCobertura() {
        val cleverTapEvent = HashMap<String, String>()
        cleverTapEvent["Screen Name"] = "Taxi_sin_cobertura"
        cleverTapEvent["Boton"] = "Volver"

        Utils.addEventClevertap2(
            this, "Taxi_sin_cobertura",
            cleverTapEvent
        )
    }

    private fun enviarEventoAnalyticsFueraDeCobertura() {
        //Analytics
        val bundle = Bundle()
        bundle.putString("Taxi_maas", "Sin cobertura")
        Utils.agregarEventoAnalytics("Taxi_sin_cobertura", bundle)
    }
}
