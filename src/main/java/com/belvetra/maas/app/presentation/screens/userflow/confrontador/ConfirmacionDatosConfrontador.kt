/*
 * Shows the personal data passed in through the launching Intent's string extras in read-only text
 * views, and lets the user confirm it or go back. onCreate inflates the binding, sets up
 * edge-to-edge window handling, fills the views and then wires the two buttons. Confirming sets
 * RESULT_OK before finishing. Going back finishes without setting a result, so the caller gets the
 * default canceled result and can tell the two outcomes apart.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import android.os.Bundle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.databinding.ActivityConfirmacionDatosConfrontadorBinding

class ConfirmacionDatosConfrontador : AppCompatActivity() {

    /**
     * Assigned first in onCreate, so every other method here relies on running after that
     * assignment.
     */
    private lateinit var binding: ActivityConfirmacionDatosConfrontadorBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmacionDatosConfrontadorBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        llenarDatosExtras()
        mapearBotones()
    }

    private fun mapearBotones() {

        binding.btnContinuarConfrontadorDatos.setOnClickListener {
            funcionConfirmacionDatos()
        }

        binding.btnBack.setOnClickListener {
            volverAtras()
        }

    }

    private fun volverAtras() {
        // No setResult here, so the launching screen receives RESULT_CANCELED.
        finish()
    }

    private fun llenarDatosExtras() {
        // A missing extra becomes an empty string, so its text view shows blank instead of
        // failing. The keys must match those the launching side puts into the Intent.
        val nombre = intent.getStringExtra("nombre") ?: ""
        val apellido = intent.getStringExtra("apellido") ?: ""
        val fechaNacimiento = intent.getStringExtra("fechaNacimiento") ?: ""
        val tipoDocumento = intent.getStringExtra("tipoDocumento") ?: ""
        val numeroDocumento = intent.getStringExtra("numeroDocumento") ?: ""
        val fechaExpedicion = intent.getStringExtra("fechaExpedicion") ?: ""
        val numeroCelular = intent.getStringExtra("numeroCelular") ?: ""
        val direccion = intent.getStringExtra("direccion") ?: ""
        val correo = intent.getStringExtra("correo") ?: ""

        binding.tvNombre.text = nombre
        binding.tvApellido.text = apellido
        binding.tvFechaNacimiento.text = fechaNacimiento
        binding.tvTipoDocumento.text = tipoDocumento
        binding.tvNumeroDocumento.text = numeroDocumento
        binding.tvFechaExpedicion.text = fechaExpedicion
        binding.tvNumeroCelular.text = numeroCelular
        binding.tvDireccion.text = direccion
        binding.tvCorreoElectronico.text = correo
    }

    private fun funcionConfirmacionDatos(){
        // RESULT_OK is set before finish so it is returned to the caller as this screen closes.
        setResult(RESULT_OK)
        finish()
    }

    private fun setupEdgeToEdge(){
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRyConfirmacionConfrontador) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is zero so the layout draws under the status bar. The sides take the
            // system bar insets.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // Combining the types gives, per side, the largest of their insets. With a 48 px
            // navigation bar and an 800 px keyboard, bottom is 800. With the keyboard hidden, it
            // falls back to 48.
            val keyBoard = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars() // To know Navigation Bar or Status Bar insets
                        or WindowInsetsCompat.Type.displayCutout() // To know if there is notch
            )

            // Replaces the bottom padding set just above so content stays above the keyboard when
            // it is open. Left, top and right keep their earlier values.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, keyBoard.bottom)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Dark status bar icons, since the content is drawn behind the status bar.
        windowInsetsController.isAppearanceLightStatusBars = true
    }
}
