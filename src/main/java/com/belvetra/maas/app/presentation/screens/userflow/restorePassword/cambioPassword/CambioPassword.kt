/*
 * Lets a user finish a password reset: they type a six-digit code spread over six fields plus a
 * new password, and the activity submits them through AmplifyCognito for the email passed in the
 * launching intent. Results come back through the Callfun methods onSuccess and onError. A
 * successful update leads to sign-in, then a Cognito session fetch whose tokens go into Model and
 * into a validate-user request. The response code of that request decides between the registration
 * screen, a terms dialog, or loading the profile, an S3 profile JSON and finally HomeActivity. The
 * fields email, clave and reenvioOtp carry state between the click handlers and those callbacks,
 * while validateData and validateData2 decide whether the follow button looks enabled.
 */
package com.belvetra.maas.app.presentation.screens.userflow.restorePassword.cambioPassword

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.mapper.toEntity
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ObjectResponse
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.data.repositories.AmplifyCognito
import com.belvetra.maas.app.data.repositories.Callfun
import com.belvetra.maas.app.databinding.ActivityCambioPasswordBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.app.presentation.screens.userflow.register.JsonProfileRequest
import com.belvetra.maas.app.presentation.screens.userflow.register.ProfileInformationRequest
import com.belvetra.maas.app.presentation.screens.userflow.register.ValidateUserRequest
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.Utils.Companion.getAnimation
import com.belvetra.maas.app.presentation.util.Utils.Companion.guardarErrorHttp
import com.belvetra.maas.app.presentation.util.Utils.Companion.isConnected
import com.belvetra.maas.app.presentation.util.Utils.Companion.isValidPassword
import com.belvetra.maas.app.presentation.util.Utils.Companion.modalSesionInciada
import com.belvetra.maas.app.presentation.util.Utils.Companion.mostrarDialogCargando
import com.belvetra.maas.app.presentation.util.Utils.Companion.ocultarDialogoCargando
import com.belvetra.maas.app.presentation.util.Utils.Companion.ocultarTeclado
import com.belvetra.maas.app.presentation.util.Utils.Companion.sinInternet
import com.belvetra.maas.app.presentation.util.Utils.Companion.somethingWrong
import com.belvetra.maas.app.presentation.util.applyField
import org.json.JSONObject

/**
 * The activity implements Callfun, and its onSuccess and onError drive each next step of the flow;
 * every step touches views.
 */
class CambioPassword : AppCompatActivity(), Callfun {

    /**
     * Used only in servicesProfile, to resolve the download URL of the profile params JSON before
     * obtenerJsonProfile fetches it.
     */
    private val storageS3ViewModel : StorageS3ViewModel by viewModels()
    private lateinit var binding: ActivityCambioPasswordBinding

    /**
     * Read from the "email" extra in onCreate; the submit, resend and sign-in calls force-unwrap
     * it with !!, so the activity must be started with that extra.
     */
    var email: String? = ""
    private var amplifyCognito: AmplifyCognito? = null
    /**
     * Holds the password as typed at submit time, so that onSuccess can sign in with the same
     * value once the update is confirmed.
     */
    private var clave : String = ""
    /**
     * True from a resend tap until its callback arrives; while true, a success result only shows
     * the "code sent" toast instead of continuing the login path. Each submit sets it back to
     * false.
     */
    private var reenvioOtp : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCambioPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        enableEdgeToEdge()
        setupEdgeToEdge()

        // Starts each creation in the submit mode, not the resend mode.
        reenvioOtp = false

        val context = this
        // Created before any listener is attached; the click handlers force-unwrap it, so it must
        // stay non-null for the activity's lifetime.
        amplifyCognito = AmplifyCognito(context)

        //Asociar funcionalidad para el avoton atrás
        binding.back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // A missing extra leaves email null here, which the later !! calls would not accept.
        email = intent.extras?.getString("email")

         // Tapping the info text toggles the tooltip, pairing the zoom_back_out animation with
         // hiding and zoom_back_in with showing.
         binding.txtInfo.setOnClickListener {
             if(binding.icTooltip.visibility == View.VISIBLE) {
                 val animation = AnimationUtils.loadAnimation(applicationContext,
                     R.anim.zoom_back_out)
                 binding.icTooltip.visibility = View.GONE
                 binding.icTooltip.animation = animation
             }else{
                 val animation = AnimationUtils.loadAnimation(applicationContext,
                     R.anim.zoom_back_in)
                 binding.icTooltip.visibility = View.VISIBLE
                 binding.icTooltip.animation = animation
             }
         }

        binding.icClave.setOnClickListener {
            // Visibility toggle: the field switches between inputType 129 and plain
            // TYPE_CLASS_TEXT, swapping the eye icon. Each branch then moves the cursor back to
            // the end of the current text.
            if (binding.edPassword.inputType == 129) {
                binding.edPassword.inputType = InputType.TYPE_CLASS_TEXT
                binding.icClave.setImageResource(R.drawable.ic_ver)
                binding.edPassword.setSelection(binding.edPassword.text.toString().length)
            } else {
                binding.edPassword.inputType = 129
                binding.icClave.setImageResource(R.drawable.ic_no_ver)
                binding.edPassword.setSelection(binding.edPassword.text.toString().length)
            }
            isValidPassword(binding.edPassword.text.toString())
        }
        applyField(binding.edPassword, Field.Password)
        // Every edit re-runs only the quiet check validateData2, which toggles the button without
        // painting error styles. Red error styling waits until focus leaves the field and
        // validateData runs.
        binding.edPassword.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {  }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {  }
            override fun afterTextChanged(s: Editable?) { validateData2() }
        })
        // Gaining focus draws the blue border, restores normal colours and hides the password
        // error. Losing focus runs the full validateData, which may show the error again.
        binding.edPassword.setOnFocusChangeListener { view, hasFocus ->
            if(hasFocus){
                binding.lyClave2.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edPassword.setTextColor(getColor(R.color.color_edit_text))
                binding.tvClave.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorClave.visibility = View.GONE
            }else{
                validateData()
            }
        }

        // Submit handler. When offline it only shows the no-internet screen. Otherwise it joins
        // the six digits in field order, so "1","2","3","4","5","6" gives pin "123456". The pin is
        // not checked here, and empty fields simply give a shorter string.
        binding.customButtonFollow.setOnClickListener { view ->
            if(!isConnected(this)){
                sinInternet(this, 2)
            }else{
                val otp1 = binding.otp1.text.toString()
                val otp2 = binding.otp2.text.toString()
                val otp3 = binding.otp3.text.toString()
                val otp4 = binding.otp4.text.toString()
                val otp5 = binding.otp5.text.toString()
                val otp6 = binding.otp6.text.toString()

                // Saved into the field, not a local, because onSuccess needs it later for signIn.
                clave = binding.edPassword.text.toString()

                val pin = otp1 + otp2 + otp3 + otp4 + otp5 + otp6
                // The loading dialog stays up until a callback branch hides it; the success path
                // keeps it showing across sign-in and the following requests.
                mostrarDialogCargando(this,"", 1)
                // Clearing the resend flag makes the next success result continue toward sign-in
                // instead of showing the toast.
                reenvioOtp = false
                ocultarTeclado(view)
                amplifyCognito!!.codigoNewPassword(email!!, clave, pin)
            }
        }

        // Resend handler: clears all six digits and their styling, marks the resend mode, and
        // requests a new code for the same email.
        binding.resetCode.setOnClickListener {
            if(!isConnected(this)){
                sinInternet(this, 2)
            }else{
                mostrarDialogCargando(this,"", 1)
                binding.otp1.text?.clear()
                binding.otp2.text?.clear()
                binding.otp3.text?.clear()
                binding.otp4.text?.clear()
                binding.otp5.text?.clear()
                binding.otp6.text?.clear()
                limpiarCampos()
                reenvioOtp = true
                amplifyCognito!!.recuperarPassword(email!!)
            }
        }

        // Needs the bound views, so it runs after inflation; it also installs the delete-key
        // handling.
        mapearCamposDigitosOtp()

        // Back presses, including those from the on-screen back arrow above, close this activity.
        onBackPressedDispatcher.addCallback(this) { finish() }

        // For each digit field, gaining focus paints the whole code box blue via mostrarOK(true).
        // Losing focus runs validateData, which returns the box to grey styling.
        binding.otp1.setOnFocusChangeListener { _, isFocus ->
            if(isFocus){ mostrarOK(true) }else{ validateData() }
        }

        binding.otp2.setOnFocusChangeListener { _, isFocus ->
            if(isFocus){ mostrarOK(true) }else{ validateData() }
        }
        binding.otp3.setOnFocusChangeListener { _, isFocus ->
            if(isFocus){ mostrarOK(true) }else{ validateData() }
        }
        binding.otp4.setOnFocusChangeListener { _, isFocus ->
            if(isFocus){ mostrarOK(true) }else{ validateData() }
        }
        binding.otp5.setOnFocusChangeListener { _, isFocus ->
            if(isFocus){ mostrarOK(true) }else{ validateData() }
        }
        binding.otp6.setOnFocusChangeListener { _, isFocus ->
            if(isFocus){ mostrarOK(true) }else{ validateData() }
        }
    }

    /**
     * Styles the six digit fields and chains them with OtpTextWatcher. Each watcher receives the
     * full ordered list and its own index in it, so the list order must match the on-screen order
     * otp1 to otp6.
     */
    private fun mapearCamposDigitosOtp(){

        val digitsOtp = arrayOf(binding.otp1, binding.otp2, binding.otp3, binding.otp4, binding.otp5, binding.otp6).toList()
        for (digitoOtp in digitsOtp) {
            applyField(digitoOtp, Field.Otp)
        }
        digitsOtp.forEachIndexed { index, digitoOtp -> digitoOtp.addTextChangedListener(
            OtpTextWatcher(
                digitsOtp = digitsOtp,
                actualOtpIndex = index,
                context = this
            ))
        }

        manejoBorrado()

    }

    /**
     * Adds backward navigation on delete for otp2 to otp6; otp1 has no earlier field and gets no
     * key listener. A delete on an empty field moves focus to the previous field with its cursor
     * at the end. Every branch returns false, so the key event still reaches the field's normal
     * handling.
     */
    private fun manejoBorrado(){
        binding.otp2.setOnKeyListener{_ , keyCode, _ ->
            if(keyCode == KeyEvent.KEYCODE_DEL && binding.otp2.text!!.length == 0){
                binding.otp1.requestFocus()
                binding.otp1.text?.let {
                    binding.otp1.setSelection(it.length)
                }
                validateData2()
                return@setOnKeyListener false
            }
            if (keyCode == KeyEvent.KEYCODE_DEL){
                binding.otp2.text?.let {
                    binding.otp2.setSelection(it.length)
                }
            }
            // Runs for any key, not only delete, so the button state follows each key press in
            // fields otp2 to otp6.
            validateData2()
            return@setOnKeyListener false
        }

        binding.otp3.setOnKeyListener{_ , keyCode, _ ->
            if(keyCode == KeyEvent.KEYCODE_DEL && binding.otp3.text!!.length == 0){
                binding.otp2.requestFocus()
                binding.otp2.text?.let {
                    binding.otp2.setSelection(it.length)
                }
                validateData2()
                return@setOnKeyListener false
            }
            if (keyCode == KeyEvent.KEYCODE_DEL){
                binding.otp3.text?.let {
                    binding.otp3.setSelection(it.length)
                }
            }
            validateData2()
            return@setOnKeyListener false
        }

        binding.otp4.setOnKeyListener{_ , keyCode, _ ->
            if(keyCode == KeyEvent.KEYCODE_DEL && binding.otp4.text!!.length == 0){
                binding.otp3.requestFocus()
                binding.otp3.text?.let {
                    binding.otp3.setSelection(it.length)
                }
                validateData2()
                return@setOnKeyListener false
            }
            if (keyCode == KeyEvent.KEYCODE_DEL){
                binding.otp4.text?.let {
                    binding.otp4.setSelection(it.length)
                }
            }
            validateData2()
            return@setOnKeyListener false
        }

        binding.otp5.setOnKeyListener{_ , keyCode, _ ->
            if(keyCode == KeyEvent.KEYCODE_DEL && binding.otp5.text!!.length == 0){
                binding.otp4.requestFocus()
                binding.otp4.text?.let {
                    binding.otp4.setSelection(it.length)
                }
                validateData2()
                return@setOnKeyListener false
            }
            if (keyCode == KeyEvent.KEYCODE_DEL){
                binding.otp5.text?.let {
                    binding.otp5.setSelection(it.length)
                }
            }
            validateData2()
            return@setOnKeyListener false
        }

        binding.otp6.setOnKeyListener{_ , keyCode, _ ->
            if(keyCode == KeyEvent.KEYCODE_DEL && binding.otp6.text!!.length == 0){
                binding.otp5.requestFocus()
                binding.otp5.text?.let {
                    binding.otp5.setSelection(it.length)
                }
                validateData2()
                return@setOnKeyListener false
            }
            if (keyCode == KeyEvent.KEYCODE_DEL){
                binding.otp6.text?.let {
                    binding.otp6.setSelection(it.length)
                }
            }
            validateData2()
            return@setOnKeyListener false
        }

    }

    /**
     * Quiet check used while typing. It counts two conditions, a password accepted by
     * isValidPassword and six non-empty digit fields, and styles the button PRIMARY only when both
     * hold. For example, a valid password with five digits gives valid = 1, so the button is
     * DISABLED. It hides tvError but changes no other field styling.
     */
    fun validateData2(){
        var valid = 0
        binding.tvError.visibility = View.GONE
        val otp1 = binding.otp1.text.toString()
        val otp2 = binding.otp2.text.toString()
        val otp3 = binding.otp3.text.toString()
        val otp4 = binding.otp4.text.toString()
        val otp5 = binding.otp5.text.toString()
        val otp6 = binding.otp6.text.toString()
        val password = binding.edPassword.text.toString()
        if(isValidPassword(password)){ valid++ }
        if(otp1.isNotEmpty() && otp2.isNotEmpty() && otp3.isNotEmpty() && otp4.isNotEmpty() && otp5.isNotEmpty() && otp6.isNotEmpty()){ valid++ }
        if(valid == 2){
            binding.customButtonFollow.applyStyle(CustomButton.CtaStyle.PRIMARY)
        }else{
            binding.customButtonFollow.applyStyle(CustomButton.CtaStyle.DISABLED)
        }
    }

    /**
     * Full check used on focus loss. It counts the same two conditions as validateData2 and sets
     * the button the same way. It also paints the password field: neutral when empty, normal when
     * valid, red with tvErrorClave visible when invalid. The code box is always returned to grey
     * here.
     */
    fun validateData(){
        var valid = 0
        binding.tvError.visibility = View.GONE
        val otp1 = binding.otp1.text.toString()
        val otp2 = binding.otp2.text.toString()
        val otp3 = binding.otp3.text.toString()
        val otp4 = binding.otp4.text.toString()
        val otp5 = binding.otp5.text.toString()
        val otp6 = binding.otp6.text.toString()
        val password = binding.edPassword.text.toString()
        val isPassword = isValidPassword(password)

        // An empty password counts as not valid but shows no error, so an untouched field is not
        // painted red.
        when (password.isEmpty()) {
            true -> {
                valid = 0
                binding.tvErrorClave.visibility = View.INVISIBLE
                binding.tvClave.setTextColor(getColor(R.color.color_edit_text))
                binding.icClave.setColorFilter(getColor(R.color.color_edit_text))
                binding.lyClave2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
                binding.icClave.setColorFilter(getColor(R.color.color_edit_text))
                binding.edPassword.setTextColor(getColor(R.color.color_edit_text))
            }
            false -> {
                if (isPassword) {
                    valid++
                    binding.edPassword.setTextColor(getColor(R.color.color_edit_text))
                    binding.tvErrorClave.visibility = View.INVISIBLE
                    binding.tvClave.setTextColor(getColor(R.color.color_edit_text))
                    binding.lyClave2.setBackgroundResource(R.drawable.bordes_redondeados_gris)
                    binding.edPassword.setTextColor(getColor(R.color.color_edit_text))
                } else {
                    binding.tvErrorClave.visibility = View.VISIBLE
                    binding.tvClave.setTextColor(getColor(R.color.border_edittext_error))
                    binding.icClave.setColorFilter(getColor(R.color.border_edittext_error))
                    binding.lyClave2.setBackgroundResource(R.drawable.border_red_error_edittext)
                    binding.icClave.setColorFilter(getColor(R.color.border_edittext_error))
                    binding.edPassword.setTextColor(getColor(R.color.border_edittext_error))
                }
            }
        }

        // With all six digits present the box goes grey through mostrarOK(false); otherwise
        // limpiarCampos resets it and its separators. The red code styling therefore appears only
        // through mostrarError after a failed request.
        if(otp1.isNotEmpty() && otp2.isNotEmpty() && otp3.isNotEmpty() && otp4.isNotEmpty() && otp5.isNotEmpty() && otp6.isNotEmpty()){
            mostrarOK(false)
            valid++
        }else{
            limpiarCampos()
        }

        if(valid == 2){
            binding.customButtonFollow.applyStyle(CustomButton.CtaStyle.PRIMARY)
        }else{
            binding.customButtonFollow.applyStyle(CustomButton.CtaStyle.DISABLED)
        }

    }

    /**
     * Shows the code error and disables the button; onError calls it for failures of both submit
     * and resend.
     */
    private fun errorMessage() {
        mostrarError()
        binding.customButtonFollow.applyStyle(CustomButton.CtaStyle.DISABLED)
    }

    /**
     * Routes a success result by its string tag, running all the work through
     * ThreadUtils.runOnUiThread because every branch touches views or starts activities.
     */
    override fun onSuccess(s: String) {
        ThreadUtils.runOnUiThread {
            // After "updatePassword" the new password is used at once to sign in, with the loading
            // dialog still showing.
            if(s == "updatePassword"){
                amplifyCognito!!.signIn(email!!, clave)
            }else if (s != "resetCode" && !reenvioOtp) {
                // A signed-in session has its Cognito id and access tokens stored in Model and
                // sent to servicesValidateUser. A session that is not signed in, or a failed
                // fetch, hides the dialog and opens the generic error screen for login.
                Amplify.Auth.fetchAuthSession(
                    { result ->
                        if (result.isSignedIn) {
                            val session = result as AWSCognitoAuthSession
                            val tokens = session.userPoolTokensResult.value
                            Model.idToken = tokens?.idToken.toString()
                            Model.accesToken = session.userPoolTokensResult.value?.accessToken.toString()
                            servicesValidateUser(session.userPoolTokensResult.value?.idToken.toString(),
                                session.userPoolTokensResult.value?.accessToken.toString())
                        } else {
                            ocultarDialogoCargando(this)
                            val intent = somethingWrong(this, "login", false)
                            startActivity(intent, getAnimation(this))
                        }
                    },
                    { ocultarDialogoCargando(this)
                    val intent = somethingWrong(this, "login", false)
                    startActivity(intent, getAnimation(this))
                    }
                )
            } else {
                // Covers "resetCode" and any success while the resend flag is set: the dialog
                // closes and a toast confirms the code was sent.
                ocultarDialogoCargando(this)
                Toast.makeText(applicationContext, getString(R.string.codigo_enviado_con_exito),
                    Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * Every failure reported to this activity ends the same way: the dialog closes, the code box
     * turns red and the button is disabled.
     */
    override fun onError(s: String) {
        ThreadUtils.runOnUiThread {
            ocultarDialogoCargando(this)
            errorMessage()
        }
    }

    /**
     * Resets the digit text colours and hides tvError, then draws the code box blue when activo is
     * true (focused) or grey otherwise. Unlike limpiarCampos, it leaves the separators'
     * backgrounds as they are.
     */
    private fun mostrarOK(activo : Boolean){
        binding.tvError.visibility = View.GONE
        binding.tvError.visibility = View.GONE
        binding.otp1.setTextColor(getColor(R.color.color_edit_text))
        binding.otp2.setTextColor(getColor(R.color.color_edit_text))
        binding.otp3.setTextColor(getColor(R.color.color_edit_text))
        binding.otp4.setTextColor(getColor(R.color.color_edit_text))
        binding.otp5.setTextColor(getColor(R.color.color_edit_text))
        binding.otp6.setTextColor(getColor(R.color.color_edit_text))
        if(activo){
            binding.layoutOtp.setBackgroundResource(R.drawable.border_text_select_blue)
        }else {
            binding.layoutOtp.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        }
    }
    /**
     * Resets only styling, to grey with normal text colours and grey separators; the digits' text
     * is not cleared.
     */
    private fun limpiarCampos(){
        binding.tvError.visibility = View.GONE
        binding.layoutOtp.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        binding.otp1.setTextColor(getColor(R.color.color_edit_text))
        binding.otp2.setTextColor(getColor(R.color.color_edit_text))
        binding.otp3.setTextColor(getColor(R.color.color_edit_text))
        binding.otp4.setTextColor(getColor(R.color.color_edit_text))
        binding.otp5.setTextColor(getColor(R.color.color_edit_text))
        binding.otp6.setTextColor(getColor(R.color.color_edit_text))
        binding.otpSeparator1.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator2.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator3.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator4.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator5.setBackgroundResource(R.drawable.redondo_borde_gris_otp)

    }

    /**
     * Paints the whole code box in error style, including all five separators, and disables the
     * button. The red stays until a focus change or validateData call resets it.
     */
    fun mostrarError(){
        binding.tvError.visibility = View.VISIBLE
        binding.layoutOtp.setBackgroundResource(R.drawable.border_red_error_edittext)
        binding.otp1.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp2.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp3.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp4.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp5.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp6.setTextColor(getColor(R.color.border_edittext_error))
        binding.otpSeparator1.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator2.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator3.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator4.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator5.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.customButtonFollow.applyStyle(CustomButton.CtaStyle.DISABLED)
    }

    /**
     * Posts the session tokens and Model.idPublicidad in a ValidateUserRequest on the shared
     * MySingleton queue, then routes by the response code. Parse failures, an empty response and
     * HTTP errors all lead to the generic login error screen.
     */
    private fun servicesValidateUser(id: String, acces: String) {
        val parans = JSONObject()
        try {
            parans.put("accessToken", acces)
            parans.put("tokenId", id)
            parans.put("idAdvertising", Model.idPublicidad)
        } catch (e: Exception) { }

        val listener = Response.Listener<JSONObject> { response ->
            println("respuesta validate user--->  $response")
            if(response != null) {
                try {
                    val gson = GsonBuilder().create();
                    val modelItems: ObjectResponse? = gson.fromJson(response.toString(),
                        ObjectResponse::class.java)
                    if(modelItems != null) {
                        // Code "39" closes the dialog, shows the session modal and stops there.
                        if(modelItems.code == "39"){
                            ocultarDialogoCargando(this)
                            modalSesionInciada(this)
                            return@Listener;
                        }
                        // When data is null, Kotlin's toString gives "null", so this check stops
                        // before data.message is read; it closes the dialog and does nothing else.
                        if(modelItems.data.toString().equals("null", ignoreCase = true)){
                            ocultarDialogoCargando(this)
                            return@Listener;
                        }
                        // Terms text and id are stored in Model for every code that reaches this
                        // point, before the code-specific branches.
                        Model.terminos = modelItems.data.message
                        Model.idTerminos = modelItems.data.termsConditionsId
                        // Code "5" opens registration with tipo 2 and the terms id. There is no
                        // return here, but the later checks do nothing more for "5" because the
                        // final else-if excludes it.
                        if(modelItems.code == "5") {
                            ocultarDialogoCargando(this)
                            val intent = Intent(this, ActivityRegistro::class.java)
                            intent.putExtra("tipo", 2)
                            intent.putExtra("terminos", modelItems.data.termsConditionsId)
                            startActivity(intent, getAnimation(this))
                        }
                        // Code "6" shows the terms dialog and stops.
                        if(modelItems.code == "6"){
                            ocultarDialogoCargando(this)
                            val newFragment = DialogTerminosCondiciones().newInstance("Correo")
                            newFragment.show(supportFragmentManager, "fragment_alert")
                            return@Listener;
                        }
                        // Only code "8" continues to the profile request, keeping the dialog up;
                        // any other code closes the dialog and leaves the user on this screen.
                        if(modelItems.code == "8"){
                            servicesProfile()
                        } else if(modelItems.code != "5"){
                            ocultarDialogoCargando(this)
                        }
                    }
                } catch (e: Exception) {
                    ocultarDialogoCargando(this)
                    val intent = somethingWrong(this, "login", false)
                    startActivity(intent)
                }
            } else {
                ocultarDialogoCargando(this)
                val intent = somethingWrong(this, "login", false)
                startActivity(intent)
            }
        }
        // When the error carries an HTTP response it is recorded through guardarErrorHttp;
        // otherwise Model.errorHttp is cleared, so a previous error is not shown again.
        val errorListener = Response.ErrorListener {
            ocultarDialogoCargando(this)
            if (it.networkResponse != null) {
                guardarErrorHttp(it)
            } else {
                Model.errorHttp = ""
            }
            val intent = somethingWrong(this, "login", false)
            startActivity(intent)
        }

        val servicio = ValidateUserRequest(parans, acces, listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(servicio)
    }

    /**
     * Loads the profile into Model and then asks storageS3ViewModel for the profile params URL.
     * The dialog is closed as soon as any response arrives, before the S3 lookup and the JSON
     * download.
     */
    private fun servicesProfile() {
        val listener = Response.Listener<JSONObject> { response ->
            ocultarDialogoCargando(this)
            if(response != null) {
                try {
                    // getInt throws when "Code" is missing, and the catch below turns that into
                    // the error screen.
                    val Code = response.getInt("Code")
                    if(Code == 39){
                        modalSesionInciada(this)
                        return@Listener;
                    }
                    val Data = response.getJSONObject("Data")
                    // These getString calls throw when a key is missing, which ends in the error
                    // screen; the opt calls below fall back to false or "" instead.
                    val FirstName = Data.getString("FirstName")
                    val FirstLastName = Data.getString("FirstLastName")
                    val FullName = Data.getString("FullName")
                    val Email = Data.getString("Email")
                    val PhoneNumber = Data.getString("PhoneNumber")
                    val Identification = Data.getString("Identification")
                    val RequestVsamEnrolled = Data.optBoolean("RequestVsamEnrolled", false)
                    val Address  = Data.optString("Address", "")
                    Model.direccion = Address
                    Model.usuarioRegistroVSAM = RequestVsamEnrolled
                    Model.usuarioConfrontado = Data.optBoolean("ValidateIdentity", false)
                    Model.infoUsuarioActualizada = Data.optBoolean("IsUpdateInfo", false)
                    Model.nombre = FirstName
                    Model.email = Email
                    Model.nombreCompleto = FullName
                    // An empty phone number is stored as "", not left at its earlier value.
                    if (PhoneNumber.isNullOrEmpty()) {
                        Model.celular = ""
                    } else {
                        Model.celular = PhoneNumber
                    }
                    // Surname and document are written only when non-empty, so otherwise any value
                    // already in Model is kept.
                    if (!FirstLastName.isNullOrEmpty()) {
                        Model.apellido = FirstLastName
                    }
                    if (!Identification.isNullOrEmpty()) {
                        Model.documento = Identification
                    }
                    // The first lambda is the failure path and opens the error screen; the second
                    // receives the resolved URL and continues with obtenerJsonProfile.
                    storageS3ViewModel.getStorageUrl("Android/params/profile.json",
                        {
                            Log.v("Error onbordig", "Error registering ")
                            val intent = somethingWrong(this, "login", false)
                            startActivity(intent, getAnimation(this))
                        },
                        {url -> obtenerJsonProfile(url)})
                } catch (e: Exception) {
                    val intent = somethingWrong(this, "login", false)
                    startActivity(intent)
                }
            } else {
                val intent = somethingWrong(this, "login", false)
                startActivity(intent)
            }
        }
        val errorListener = Response.ErrorListener {
            ocultarDialogoCargando(this)
            if (it.networkResponse != null) {
                guardarErrorHttp(it)
            } else {
                Model.errorHttp = ""
            }
            val intent = somethingWrong(this, "login", false)
            startActivity(intent)
        }
        val request = ProfileInformationRequest(listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Downloads the JSON at url with JsonProfileRequest and parses it as ProfileResponse. On
     * success it saves it through profileDao().addJson and opens HomeActivity. Every outcome with
     * a parsed result, an exception or an HTTP error finishes this activity, so back navigation
     * does not return to the reset form.
     */
    fun obtenerJsonProfile(url: String){
        val listener = Response.Listener<JSONObject> { response ->
            if(response != null) {
                try {
                    val gson = GsonBuilder().create();
                    val modelItems: ProfileResponse? = gson.fromJson(response.toString(),
                        ProfileResponse::class.java)
                    if(modelItems != null){
                        ocultarDialogoCargando(this)
                        MaasApp.database.profileDao().addJson(modelItems.toEntity())
                        startActivity(Intent(this, HomeActivity::class.java), getAnimation(this))
                        finish()
                    } else {
                        ocultarDialogoCargando(this)
                        Log.v("Error onbordig", "Error registering ")
                        val intent = somethingWrong(this, "login", false)
                        startActivity(intent, getAnimation(this))
                        finish()
                    }
                } catch (e: Exception) {
                    ocultarDialogoCargando(this)
                    val intent = somethingWrong(this, "login", false)
                    intent.putExtra("login", false)
                    startActivity(intent, getAnimation(this))
                    finish()
                }
            }
        }
        val errorListener = Response.ErrorListener {
            ocultarDialogoCargando(this)
            if (it.networkResponse != null) {
                guardarErrorHttp(it)
            } else {
                Model.errorHttp = ""
            }
            val intent = somethingWrong(this, "login", false)
            startActivity(intent, getAnimation(this))
            finish()
        }

        val request = JsonProfileRequest(url, listener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * On each touch-down outside the focused EditText's visible rectangle, focus is cleared. This
     * fires the focus listeners, so validateData runs when the user taps away. The event is still
     * passed on, so the tap also reaches its target.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (v is EditText) {
                val outRect = Rect()
                v.getGlobalVisibleRect(outRect)
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    v.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)

    }

    /**
     * Pads the root view for system bars on the left, right and bottom, but not the top, so
     * content draws under the status bar.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyCambioPassword) {
                v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The bottom value set here is replaced on the next line by the combined keyboard, bar
            // and cutout inset, so the keyboard does not cover the form.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInsets.bottom)
            WindowInsetsCompat.CONSUMED
            // The lambda returns insets, the last expression, so child views still receive the
            // insets.
            insets
        }
        WindowCompat.getInsetsController(window, window.decorView).apply {
            // Iconos oscuros en fondo claro.
            isAppearanceLightStatusBars = true
        }
    }



}
