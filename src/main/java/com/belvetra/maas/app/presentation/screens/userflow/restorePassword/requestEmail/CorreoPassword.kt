/*
 * Screen where the user types an email to request a password reset. Each edit runs validar2, which
 * only toggles the button style and the shared flag. Losing focus runs validar, which also colours
 * the field and shows an error text. A click on the button goes on only while flag is true: it
 * shows a loading dialog and calls AmplifyCognito.recuperarPassword. The result comes back through
 * the Callfun methods onSuccess and onError, which hide the dialog and either navigate on or mark
 * the field as failed.
 */
package com.belvetra.maas.app.presentation.screens.userflow.restorePassword.requestEmail

import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.data.repositories.AmplifyCognito
import com.belvetra.maas.app.data.repositories.Callfun
import com.belvetra.maas.app.databinding.ActivityCorreoPasswordBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.applyField
import com.belvetra.maas.app.presentation.util.Utils
import java.util.Locale

/**
 * Implements Callfun so that the AmplifyCognito built with this activity can report the outcome
 * through onSuccess and onError.
 */
class CorreoPassword : AppCompatActivity(), Callfun {
    private lateinit var binding: ActivityCorreoPasswordBinding
    private var amplifyCognito: AmplifyCognito? = null
    /**
     * Stays null when no onboarding record exists, and is passed as is to
     * Utils.esDominioBloqueado.
     */
    private var listadoBloqueados: List<String>? = null
    var email: String? = ""
    /**
     * Gate for the submit button. Every validation pass, onError and the prefill path rewrite it,
     * and a click does nothing while it is false.
     */
    private var flag = false

    init {
        // Runs at construction, before onCreate, and reads the database on the calling thread. If
        // the start kept no onboarding params, no domain is blocked.
        val onBoardingEntity = MaasApp.database.onboardingDao().getOnBoardingJson()
        this.listadoBloqueados = onBoardingEntity?.blockedDomains
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCorreoPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()

        val intentLogin = intent.extras
        applyField(binding.edCorreo, Field.Email)

        // The email extra is optional. When it is present, the field is shown in the selected
        // style and flag is set directly. The TextWatcher is attached further down, so this
        // setText does not run validar2.
        email = intentLogin?.getString("email", "")
        if (email!!.isNotEmpty()) {
            binding.edCorreo.setText(email)
            binding.edCorreo.setTextColor(getColor(R.color.color_text_select_blue))
            binding.lyCorreo2.setBackgroundResource(R.drawable.border_text_select_blue)
            binding.tvErrorCorreo.visibility = View.GONE
            binding.tvCorreo.setTextColor(getColor(R.color.color_text_select_blue))
            binding.btnRegistro.applyStyle(CustomButton.CtaStyle.PRIMARY)
            flag = true
        }

        amplifyCognito = AmplifyCognito(this)

        binding.btnAtras.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Runs validar2 after every change, so the button state follows the text as it is typed.
        // The field colours and error text wait until focus is lost.
        binding.edCorreo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                validar2()
            }
        })

        // Gaining focus restores the neutral look and hides the error as INVISIBLE, which keeps
        // its space so the layout does not jump. Losing focus runs the full validar.
        binding.edCorreo.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyCorreo2.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.tvCorreo.setTextColor(getColor(R.color.color_edit_text))
                binding.edCorreo.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorCorreo.visibility = View.INVISIBLE
            } else {
                validar()
            }
        }

        binding.btnRegistro.setOnClickListener {
            if (flag) {
                // When offline, only the no-connection notice is shown, with no dialog and no
                // request.
                if (!Utils.isConnected(this)) {
                    Utils.sinInternet(this, 2)
                    return@setOnClickListener
                }
                Utils.ocultarTeclado(it)
                mostrarDialog()

                // Locale.ROOT keeps the device language's casing rules, such as Turkish dotted and
                // dotless i, from changing the address.
                val emailUser = binding.edCorreo.text.toString().lowercase(Locale.ROOT)
                amplifyCognito!!.recuperarPassword(emailUser)
            }
        }
    }
    /**
     * Full check used on focus loss, with three outcomes. An empty field turns grey with no
     * message and flag false. A malformed address gets the "not valid" text. An address that
     * Utils.esDominioBloqueado flags gets the "not allowed" text. Both error cases use the red
     * border and a disabled button.
     */
    fun validar(){
        val email = binding.edCorreo.text.toString()
        Log.d("TAG", "validar: $listadoBloqueados")
        if (binding.edCorreo.text.toString().isEmpty()) {
            binding.lyCorreo2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
            binding.tvErrorCorreo.visibility = View.GONE
            binding.edCorreo.setTextColor(getColor(R.color.text_catga))
            binding.tvCorreo.setTextColor(getColor(R.color.text_catga))
            flag = false
        } else {
            if (Utils.isValidEmail(email)) {
                if (Utils.esDominioBloqueado(listadoBloqueados, email)) {
                    binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
                    binding.lyCorreo2.setBackgroundResource(R.drawable.border_red_error_edittext)
                    binding.tvCorreo.setTextColor(getColor(R.color.border_edittext_error))
                    binding.edCorreo.setTextColor(getColor(R.color.border_edittext_error))
                    binding.tvErrorCorreo.text = getString(R.string.correo_electronico_no_permitido)
                    binding.tvErrorCorreo.visibility = View.VISIBLE
                    flag = false
                } else {
                    binding.edCorreo.setTextColor(getColor(R.color.color_edit_text))
                    binding.lyCorreo2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
                    binding.tvErrorCorreo.visibility = View.GONE
                    binding.tvCorreo.setTextColor(getColor(R.color.color_edit_text))
                    binding.btnRegistro.applyStyle(CustomButton.CtaStyle.PRIMARY)
                    flag = true
                }
            } else {
                binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
                binding.lyCorreo2.setBackgroundResource(R.drawable.border_red_error_edittext)
                binding.tvCorreo.setTextColor(getColor(R.color.border_edittext_error))
                binding.edCorreo.setTextColor(getColor(R.color.border_edittext_error))
                binding.tvErrorCorreo.text = getString(R.string.el_correo_electronico_no_es_valido)
                binding.tvErrorCorreo.visibility = View.VISIBLE
                flag = false
            }
        }
    }

    /**
     * Light version of validar for typing. It changes only the button style and flag and never the
     * field colours or error text. For example, typing "a@" disables the button but shows no
     * message until focus leaves.
     */
    fun validar2(){
        val email = binding.edCorreo.text.toString()
        Log.d("TAG", "validar: " + listadoBloqueados)
        if (!binding.edCorreo.text.toString().isEmpty()) {
            if (Utils.isValidEmail(email)) {
                if (Utils.esDominioBloqueado(listadoBloqueados, email)) {
                    binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
                    flag = false
                } else {
                    binding.btnRegistro.applyStyle(CustomButton.CtaStyle.PRIMARY)
                    flag = true
                }
            } else {
                binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
                flag = false
            }
        }else{
            flag = false
        }
    }

    /**
     * Wraps its work in runOnUiThread, so the dialog and navigation run on the main thread
     * whatever thread the callback arrives on. The screen passes on the field text as typed.
     */
    override fun onSuccess(s: String) {
        runOnUiThread {
            ocultarDialog()
            Navigation.goToCambioPassword(this, binding.edCorreo.text.toString())
        }
    }

    /**
     * The message s is not shown. The error label is made visible with whatever text it last held,
     * and flag is cleared until the next validation passes.
     */
    override fun onError(s: String) {
        runOnUiThread {
            ocultarDialog()
            binding.tvErrorCorreo.visibility = View.VISIBLE
            binding.btnRegistro.applyStyle(CustomButton.CtaStyle.DISABLED)
            binding.lyCorreo2.setBackgroundResource(R.drawable.border_red_error_edittext)
            binding.tvCorreo.setTextColor(getColor(R.color.border_edittext_error))
            binding.edCorreo.setTextColor(getColor(R.color.border_edittext_error))
            flag = false
        }
    }

    private fun ocultarDialog() {
        Utils.ocultarDialogoCargando(this)
    }

    private fun mostrarDialog() {
        Utils.mostrarDialogCargando(this, "", 1)
    }

    /**
     * A touch-down outside the focused EditText's on-screen bounds clears its focus, which
     * triggers the focus listener and so validar. The event is still passed on normally.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val view = currentFocus
            if (view is EditText) {
                val outRect = Rect()
                view.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    view.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Draws under the status bar (top padding 0) while padding the sides and bottom for system
     * bars.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainClyActivityCorreoPassword) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // Replaces the bottom padding with the largest bottom inset among keyboard, bars and
            // cutout, so the button stays above an open keyboard.
            val keyboardBottom = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            ).bottom

            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, keyboardBottom)
            WindowInsetsCompat.CONSUMED
            // The lambda's value is the last expression, so the original insets are returned.
            insets
        }

        // Light status bar appearance gives dark status icons over the light background drawn edge
        // to edge.
        WindowCompat.getInsetsController(window, window.decorView)
            .apply { isAppearanceLightStatusBars = true }
    }
}
