/*
 * Runs the screen where a user types a six-digit emailed code, confirms it through AmplifyCognito
 * and, on success, carries the new session on to the home screen. Six one-character fields act as
 * one input: text watchers spread pasted digits and move focus forward, key listeners move focus
 * back on delete, and validateData recolors the fields and enables the button only when all six
 * hold text. AmplifyCognito answers through the Callfun methods onSuccess and onError with a
 * result string. A result of "ok" fetches the Cognito session and starts a chain of Volley
 * requests: servicesValidateUser, then servicesProfile, then obtenerJsonProfile, each started from
 * the previous one's success handler. The shared Model object carries tokens, credentials and
 * profile fields between these steps, and failure paths open the error screen through
 * somethingWrong or SomethingWrong.
 */
package com.belvetra.maas.app.presentation.screens.userflow.otpValidate

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.core.Amplify
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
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
import com.belvetra.maas.app.databinding.ActivityValidarCodigoBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogLoading
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogTerminosCondiciones
import com.belvetra.maas.app.presentation.screens.commons.somethingWrong.SomethingWrong
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.screens.userflow.register.ActivityRegistro
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.Utils.Companion.getAnimation
import com.belvetra.maas.app.presentation.util.Utils.Companion.guardarErrorHttp
import com.belvetra.maas.app.presentation.util.Utils.Companion.modalSesionInciada
import com.belvetra.maas.app.presentation.util.Utils.Companion.ocultarDialogoCargando
import com.belvetra.maas.app.presentation.util.Utils.Companion.somethingWrong
import com.belvetra.maas.app.presentation.util.applyField
import org.json.JSONObject
import java.util.HashMap

/**
 * Implements Callfun so that AmplifyCognito, built with this activity, can report confirm, resend
 * and sign-in results back through onSuccess and onError.
 */
@Suppress("DEPRECATION")
class ValidarCodigoActivity : AppCompatActivity(), Callfun {
    /**
     * Inflated at the start of onCreate; every listener and callback below reads views through it,
     * so none may run before onCreate.
     */
    private lateinit var binding: ActivityValidarCodigoBinding
    var dialogo: DialogLoading? = null
    /**
     * Email whose code is confirmed or resent; read once from the launching intent.
     */
    private var userEmail = ""
    /**
     * Created in onCreate with this activity as its callback; the click handlers dereference it
     * with !!, which relies on onCreate having run first.
     */
    private var amplifyCognito: AmplifyCognito? = null
    /**
     * Lazily created by the viewModels delegate; used only by servicesProfile to resolve the
     * address of profile.json.
     */
    private val storageS3ViewModel by viewModels<StorageS3ViewModel>()

    /**
     * Attempt number reported with each outcome event. onError reports it and then adds one, so a
     * success after two failed codes reports 3.
     */
    private var intentos = 1

    /**
     * Order matters here: the binding must exist before setupEdgeToEdge attaches its insets
     * listener to a bound view and before any click or text listener is registered.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityValidarCodigoBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        enableEdgeToEdge()

        // enableEdgeToEdge lets content draw behind the system bars; setupEdgeToEdge then pads the
        // root so the fields and keyboard do not overlap them.
        setupEdgeToEdge()


        val bundle = intent.extras
        // If the extra is missing, toString on the null String? yields the text "null", which is
        // then sent to AmplifyCognito as the email.
        userEmail = bundle?.getString("userEmail").toString()
        amplifyCognito = AmplifyCognito(this)
        dialogo = DialogLoading().newInstance(" ", 1)

        // Sets the error icon once; later code only toggles the visibility of the error text.
        iniciarCamposEroor()

        intentos = 1
        // Starts in the neutral gray style with the validate button styled disabled.
        limpiarCampos()

        binding.btnValidarCodigo.setOnClickListener {


            val code1 = binding.otp1.text.toString()
            val code2 = binding.otp2.text.toString()
            val code3 = binding.otp3.text.toString()
            val code4 = binding.otp4.text.toString()
            val code5 = binding.otp5.text.toString()
            val code6 = binding.otp6.text.toString()

            // Example: fields "1","2","3","4","5","6" give "123456". An empty field adds nothing,
            // so five filled fields send a five-character code.
            val codigoOtp = code1 + code2 + code3 + code4 + code5 + code6

            // Offline, no request is sent and only the no-internet notice is shown.
            if (Utils.isConnected(this)) {
                Utils.ocultarTeclado(it)
                binding.root.clearFocus()

                // This loading dialog is hidden by onError, or further along the success chain by
                // a later handler.
                mostrarDialog()
                // The answer arrives asynchronously through onSuccess or onError, not as a return
                // value.
                amplifyCognito!!.sendCodeAuth(userEmail, codigoOtp)

                val map = HashMap<String, Any>()
                map["Screen Name"] = "Maas_correo_OTP"
                map["Boton"] = "validar"

                // The click event is logged as soon as the request is sent, before its outcome is
                // known.
                Utils.addEventClevertap2(this, "Maas_correo_OTP", map)
            } else {
                Utils.sinInternet(this, 2)
            }
        }

        // Resends the code. Clearing a field fires its TextWatcher with empty text, which neither
        // branch handles, so limpiarCampos is called explicitly to reset the style and disable the
        // button.
        binding.resetCode.setOnClickListener {
            if (Utils.isConnected(this)) {
                binding.otp1.text?.clear()
                binding.otp2.text?.clear()
                binding.otp3.text?.clear()
                binding.otp4.text?.clear()
                binding.otp5.text?.clear()
                binding.otp6.text?.clear()
                limpiarCampos()

                // Hidden again by onSuccess with "resetCode" or by onError.
                Utils.mostrarDialogCargando(this, "", 1)
                amplifyCognito!!.resendCodeEmail(userEmail)
            } else {
                Utils.sinInternet(this, 2)
            }
        }

        binding.backOtplongButton.setOnClickListener {
            // Goes through the dispatcher so the callback registered below handles it, which
            // finishes the activity.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.tvError.visibility = View.GONE

        mapearCamposDigitosOtp()

        // Replaces the default back behavior: back from this screen always finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

    }

    /**
     * Makes the six fields behave as one code input: each gets the Otp field setup, a TextWatcher
     * that spreads pasted text and advances focus, and, through manejoBorrado, a key listener that
     * steps back on delete.
     */
    private fun mapearCamposDigitosOtp() {
        val fields = listOf(binding.otp1, binding.otp2, binding.otp3, binding.otp4, binding.otp5, binding.otp6)
            .map { it as EditText }

        fields.forEach { it.applyField(Field.Otp) }

        // The index captured here is the field's position, 0 to 5; it drives both where pasted
        // digits go and which field gets focus next.
        fields.forEachIndexed { index, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // A null Editable ends the watcher without changes.
                    val text = s?.toString() ?: return

                    // More than one character means a paste or a second key in a filled field.
                    // Each setText below fires that field's own watcher with one character, so the
                    // single-character branch then runs for it too.
                    if (text.length > 1) {
                        // Autocompletar si pega más de un dígito
                        var cleanText = text.filter { it.isDigit() }

                        // Example: pasting "12-34" into index 2 gives "1234"; maxToFill is 6 - 2 =
                        // 4, so fields 2 to 5 get 1, 2, 3, 4, and focus goes to min(2 + 4, 5) = 5.
                        val distribution = cleanText.toList()
                        val maxToFill = fields.size - index
                        val toPaste = distribution.take(maxToFill)

                        toPaste.forEachIndexed { i, c ->
                            fields[index + i].setText(c.toString())
                        }

                        // Enfocar el campo siguiente a los dígitos pegados, o el último
                        val lastIndex = (index + distribution.size).coerceAtMost(fields.lastIndex)
                        // Text with no digits, such as "ab", pastes nothing, so the field keeps
                        // its text and focus stays on it.
                        fields[lastIndex].requestFocus()
                        validateData()
                        return
                    }

                    // Empty text, from a clear or a delete, matches neither branch; deletes are
                    // handled by the key listeners in manejoBorrado.
                    if (text.length == 1) {
                        // Avanzar de a uno
                        validateData()
                        // getOrNull returns null after the sixth field, so typing there keeps
                        // focus in place.
                        val next = fields.getOrNull(index + 1)
                        next?.requestFocus()
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

        }

        manejoBorrado()
    }


    /**
     * Called after every keystroke and paste. It checks only that each field is non-empty, not
     * that it holds a digit, and switches between the ready style and the neutral disabled style.
     */
    fun validateData() {
        binding.tvError.visibility = View.GONE
        val code1 = binding.otp1.text.toString()
        val code2 = binding.otp2.text.toString()
        val code3 = binding.otp3.text.toString()
        val code4 = binding.otp4.text.toString()
        val code5 = binding.otp5.text.toString()
        val code6 = binding.otp6.text.toString()

        //Activar el botón si los campos de los otp se encuentran completos
        if (code1.isNotEmpty() && code2.isNotEmpty() && code3.isNotEmpty() && code4.isNotEmpty() && code5.isNotEmpty() && code6.isNotEmpty()) {
            binding.btnValidarCodigo.applyStyle(CustomButton.CtaStyle.PRIMARY)
            // Blue ready style; the error text is hidden first, so a new entry clears a previous
            // error.
            mostrarOK()
        } else {
            // Any empty field resets the fields to gray and disables the button.
            limpiarCampos()
            binding.btnValidarCodigo.applyStyle(CustomButton.CtaStyle.DISABLED)
        }
    }

    /**
     * Key listeners for fields 2 to 6 only; the first field has no previous one to step back to.
     * Every branch returns false, so the field still receives the key normally.
     */
    private fun manejoBorrado() {
        // Verificar cuando se presiona el backspace
        val activity = this
        // The key action is not checked, so each press runs this twice, on key down and key up.
        // For DEL in an empty second field, focus moves to the first with the cursor after its
        // digit; that digit is not removed by this press.
        binding.otp2.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.otp2.text!!.isEmpty()) {
                binding.otp1.requestFocus()
                binding.otp1.text?.let { binding.otp1.setSelection(it.length) }
                activity.validateData()
                false
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Si no está vacío, asegurarse de que al borrar, el cursor se posicione correctamente
                binding.otp2.text?.let { binding.otp2.setSelection(it.length) }
                // On key down the digit is still present when validateData runs; the field removes
                // it after false is returned, and the watcher ignores empty text. The key-up call
                // is what sees the emptied field and disables the button.
                activity.validateData()
                false
            } else {
                // Any other key also re-runs validateData, so the button state follows each key
                // event.
                activity.validateData()
                false
            }
        }

        // Same rule one step later: DEL in an empty third field moves focus to the second, cursor
        // at its end.
        binding.otp3.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.otp3.text!!.isEmpty()) {
                binding.otp2.requestFocus()
                binding.otp2.text?.let { binding.otp2.setSelection(it.length) }
                activity.validateData()
                false
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otp3.text?.let { binding.otp3.setSelection(it.length) }
                activity.validateData()
                false
            } else {
                activity.validateData()
                false
            }
        }

        // DEL in an empty fourth field moves focus to the third.
        binding.otp4.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.otp4.text!!.isEmpty()) {
                binding.otp3.requestFocus()
                binding.otp3.text?.let { binding.otp3.setSelection(it.length) }
                activity.validateData()
                false
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otp4.text?.let { binding.otp4.setSelection(it.length) }
                activity.validateData()
                false
            } else {
                activity.validateData()
                false
            }
        }

        // DEL in an empty fifth field moves focus to the fourth.
        binding.otp5.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.otp5.text!!.isEmpty()) {
                binding.otp4.requestFocus()
                binding.otp4.text?.let { binding.otp4.setSelection(it.length) }
                activity.validateData()
                false
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otp5.text?.let { binding.otp5.setSelection(it.length) }
                activity.validateData()
                false
            } else {
                activity.validateData()
                false
            }
        }

        // DEL in an empty sixth field moves focus to the fifth.
        binding.otp6.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.otp6.text!!.isEmpty()) {
                binding.otp5.requestFocus()
                binding.otp5.text?.let { binding.otp5.setSelection(it.length) }
                activity.validateData()
                false
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                binding.otp6.text?.let { binding.otp6.setSelection(it.length) }
                activity.validateData()
                false
            } else {
                activity.validateData()
                false
            }
        }
    }

    /**
     * Called by AmplifyCognito, possibly off the main thread; the body is posted to the UI thread
     * because it touches views. A result other than the three handled below only hides the error
     * text, and the loading dialog stays shown.
     */
    override fun onSuccess(result: String) {
        ThreadUtils.runOnUiThread {
            binding.tvError.visibility = View.GONE
            if (result == "confirmSignUp") {
                binding.tvError.visibility = View.GONE
                // Confirming sign-up is followed by a sign-in using the credentials kept in Model,
                // not userEmail; that sign-in reports back through this same method.
                amplifyCognito?.signIn(Model.correo, Model.pass)
            } else if (result == "resetCode") {
                // Hides the dialog that the resend handler opened.
                ocultarDialog()
                Toast.makeText(applicationContext,getString(R.string.codigo_enviado_con_exito), Toast.LENGTH_LONG).show()
            } else if (result == "ok") {
                val map = HashMap<String, Any>()
                map["Estado"] = "Exitoso"
                map["Intentos"] = intentos
                // The success event reports the attempt count reached so far.
                Utils.addEventClevertap2(this, "Signup_OTP_Estado_maas", map)
                Amplify.Auth.fetchAuthSession(
                    {
                        binding.tvError.visibility = View.GONE
                        if (it.isSignedIn) {
                            // The cast is needed to reach the user pool tokens; a missing token is
                            // stored as the text "null" by toString.
                            it as AWSCognitoAuthSession
                            Model.idToken =
                                it.userPoolTokensResult.value?.idToken.toString()
                            Model.accesToken =
                                it.userPoolTokensResult.value?.accessToken.toString()

                            // The access token becomes the Authorization header of the next
                            // request; the request body also sends Model.accesToken, which has
                            // just been set to the same value.
                            servicesValidateUser(it.userPoolTokensResult.value?.accessToken.toString())


                        } else {
                            ocultarDialog()
                            // A session that is not signed in ends the flow on the error screen.
                            startActivity(somethingWrong(this, "login", false))
                        }
                    },
                    {
                        ocultarDialog()
                        startActivity(somethingWrong(this, "login", false))
                    },
                )
            }
        }
    }

    /**
     * Views are updated on the UI thread, while the event and the counter change run on the
     * calling thread. The event reports the current attempt and then increments it, so the first
     * failure reports 1.
     */
    override fun onError(error: String) {
        ThreadUtils.runOnUiThread {
            ocultarDialog()
            binding.tvError.visibility = View.VISIBLE
            // The fields keep their digits; the button stays disabled until the user edits a field
            // and validateData runs again.
            mostrarError()
        }
        val map = HashMap<String, Any>()
        map["Estado"] = "Fallido"
        map["Intentos"] = intentos
        Utils.addEventClevertap2(this, "Signup_OTP_Estado_maas", map)
        intentos++
    }

    /**
     * Loads the profile after servicesValidateUser gets code 8. The loading dialog is not hidden
     * at the start, and obtenerJsonProfile hides it at the end of the chain. Profile fields are
     * copied into Model before the stored profile JSON is requested.
     */
    private fun servicesProfile() {
        val activity = this
        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST, "https://api.mobility.example/api/User/GetProfileInformation", null,
            { response: JSONObject? ->
                try {
                    if (response != null) {

                        // getInt throws if Code is missing, which ends in the catch and the error
                        // screen.
                        val code = response.getInt("Code")

                        // Code is compared as an int here, while servicesValidateUser compares the
                        // string "39".
                        if (code == 39) {
                            modalSesionInciada(activity)
                        } else {
                        // getJSONObject and each getString throw when a key is missing, so a
                        // partial Data object ends on the error screen instead of partly filling
                        // Model.
                        val data = response.getJSONObject("Data")

                        val firstName = data.getString("FirstName")
                        val firstLastName = data.getString("FirstLastName")
                        val fullName = data.getString("FullName")
                        val correo = data.getString("Email")
                        val celular = data.getString("PhoneNumber")
                        val documento = data.getString("Identification")
                        // Optional keys fall back to false or empty text when absent.
                        val requestVsamEnrolled = data.optBoolean("RequestVsamEnrolled", false)
                        val address = data.optString("Address", "")
                        Model.direccion = address
                        Model.usuarioRegistroVSAM = requestVsamEnrolled
                        Model.usuarioConfrontado = data.optBoolean("ValidateIdentity", false)
                        Model.infoUsuarioActualizada = data.optBoolean("IsUpdateInfo", false)

                        Model.nombre = firstName
                        Model.email = correo
                        Model.nombreCompleto = fullName

                        // getString gives non-null text, so these checks act on emptiness: an
                        // empty phone stores "", while an empty last name or document keeps
                        // whatever Model already held.
                        if (celular != null && celular.isNotEmpty()) {
                            Model.celular = celular
                        } else {
                            Model.celular = ""
                        }
                        if (firstLastName != null && firstLastName.isNotEmpty()
                        ) {
                            Model.apellido = firstLastName
                        }
                        if (documento != null && documento.isNotEmpty()) {
                            Model.documento = documento
                        }

                        // The first lambda handles a failed lookup by hiding the dialog and
                        // opening the error screen; the second receives the resolved URL and
                        // continues to obtenerJsonProfile.
                        storageS3ViewModel.getStorageUrl(
                            "Android/params/profile.json",
                            {
                                ocultarDialog()
                                Log.v(
                                    "Error onbordig",
                                    "Error registering ",
                                )
                                startActivity(somethingWrong(activity, "login", false), getAnimation(activity))
                            },
                            { url ->
                            obtenerJsonProfile(url)
                        }
                        )
                    }
                    } else {
                        startActivity(somethingWrong(activity, "login", false))
                    }
                } catch (e: java.lang.Exception) {
                    // Any exception from parsing or from filling Model lands here and opens the
                    // error screen.
                    startActivity(somethingWrong(activity, "login", false))
                }
            },
            { error: VolleyError ->
                ocultarDialogoCargando(activity)
                // With a server response its details are stored by guardarErrorHttp; without one,
                // Model.errorHttp is reset to empty so no earlier value remains.
                if (error.networkResponse != null) {
                    guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                startActivity(somethingWrong(activity, "login", false))

            }
        ) {
            // The access token is sent as is, with no scheme prefix; Localization is a fixed
            // value.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }
        // Adds the request to the shared queue; the response handlers run later, when it
        // completes.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * ValidateUser routes by response code. 5 opens registration with the terms id, 6 shows the
     * terms dialog, and 8 loads the profile. Other codes, or no data, hide the loading dialog and
     * open the error screen.
     */
    private fun servicesValidateUser(acces: String) {

        // Body built from Model values set in onSuccess. JSONObject.put can throw; failures are
        // ignored, so the request is still sent with the keys added so far.
        val parametros = JSONObject()
        try {
            parametros.put("accessToken", Model.accesToken)
            parametros.put("tokenId", Model.idToken)
            parametros.put("idAdvertising", Model.idPublicidad)
        } catch (_: Exception) {
        }
        val activity = this
        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST, "https://api.mobility.example/api/User/ValidateUser", parametros,
            { response: JSONObject? ->
                try {
                    if (response != null) {
                        // The response is parsed by Gson, so code is compared as a string.
                        val gson = GsonBuilder().create()
                        val profileResponse =
                            gson.fromJson(response.toString(), ObjectResponse::class.java)

                        // If Gson yields null, no branch runs and the loading dialog stays shown.
                        if (profileResponse != null) {

                            if (profileResponse.code == "39") {
                                ocultarDialog()
                                modalSesionInciada(activity)
                            } else {
                                // A null data field becomes the text "null" here. In that case
                                // every code except 39 ends on the error screen.
                                if (profileResponse.data.toString()
                                        .equals("null", ignoreCase = true)
                                ) {
                                    ocultarDialog()
                                    startActivity(somethingWrong(activity, "login", false))
                                } else {

                                    // Terms text and id are saved in Model before the code is
                                    // checked, so the registration screen or the terms dialog can
                                    // read them.
                                    Model.terminos = profileResponse.data.message
                                    Model.idTerminos = profileResponse.data.termsConditionsId
                                    if (profileResponse.code == "5") {
                                        ocultarDialog()
                                        val intent = Intent(activity, ActivityRegistro::class.java)
                                        // tipo 2 and the terms id are the extras passed to the
                                        // registration screen on this path.
                                        intent.putExtra("tipo", 2)
                                        intent.putExtra(
                                            "tid",
                                            profileResponse.data.termsConditionsId
                                        )
                                        startActivity(
                                            intent,
                                            getAnimation(activity)
                                        )
                                    } else if (profileResponse.code == "6") {
                                        ocultarDialog()
                                        val fragmentManager = supportFragmentManager.beginTransaction()
                                        val termsDialog = DialogTerminosCondiciones().newInstance("Correo")
                                        fragmentManager.add(termsDialog, "dialog_terminos")
                                        // commitAllowingStateLoss does not throw when state has
                                        // already been saved, which can happen if the response
                                        // arrives while the activity is stopped; the dialog may
                                        // then be lost on restore.
                                        fragmentManager.commitAllowingStateLoss()

                                    } else if (profileResponse.code == "8") {
                                        // The loading dialog stays open while the profile requests
                                        // continue.
                                        servicesProfile()
                                    } else {
                                        ocultarDialog()
                                        startActivity(somethingWrong(activity, "login", false))
                                    }

                                }
                            }

                        }
                    } else {
                        // A null response opens the error screen.
                        startActivity(somethingWrong(activity, "login", false))
                    }
                } catch (e: java.lang.Exception) {
                    startActivity(somethingWrong(activity, "login", false))
                }
            },
            { error: VolleyError ->
                ocultarDialogoCargando(activity)
                // Same HTTP error recording as servicesProfile: details are stored, or the
                // previous value is cleared.
                if (error.networkResponse != null) {
                    guardarErrorHttp(error)
                } else {
                    Model.errorHttp =
                        ""
                }
                startActivity(somethingWrong(activity, "login", false))

            }
        ) {
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                // Uses the token passed in; the body also carries Model.accesToken.
                headers["Authorization"] = acces
                headers["Firmware"] = Model.firmware
                return headers
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Public so that other code holding this activity can close the shared loading dialog.
     */
    fun ocultarDialog() {
        Utils.ocultarDialogoCargando(this)
    }

    private fun mostrarDialog() {
        Utils.mostrarDialogCargando(this, "", 1)
    }

    /**
     * Downloads the profile JSON from the URL resolved by the storage view model, stores it in the
     * local database and opens the home screen. finish removes this screen so back does not return
     * to code entry.
     */
    fun obtenerJsonProfile(url: String) {
        val activity = this

        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.GET, url, null,
            { response: JSONObject? ->
                try {
                    if (response != null) {
                        val gson = GsonBuilder().create()
                        val profileResponse =
                            gson.fromJson(response.toString(), ProfileResponse::class.java)

                        // A null parse hides the dialog and opens the error screen without
                        // finishing this activity.
                        if (profileResponse != null) {
                            ocultarDialog()
                            MaasApp.database.profileDao()
                                .addJson(profileResponse.toEntity())
                            startActivity(
                                Intent(
                                    activity,
                                    HomeActivity::class.java,
                                ),
                                getAnimation(activity),
                            )
                            finish()

                        } else {
                            ocultarDialog()
                            Log.v(
                                "Error onbordig",
                                "Error registering ",
                            )
                            startActivity(somethingWrong(activity, "login", false), getAnimation(activity))
                        }
                    }
                } catch (e: java.lang.Exception) {
                    // Exceptions here open SomethingWrong directly with the extra splash set to
                    // "si" and finish, unlike the other failure paths in this file.
                    val intent = Intent(activity, SomethingWrong::class.java)
                    intent.putExtra("splash", "si")
                    startActivity(intent, getAnimation(activity))
                    finish()
                }
            },
            { error: VolleyError ->
                ocultarDialog()
                if (error.networkResponse != null) {
                    guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                // This is the only somethingWrong call in the file that passes true; it is
                // followed by finish.
                startActivity(
                    somethingWrong(activity, "login", true),
                    getAnimation(activity)
                )
                finish()
            }
        ) {
            // No Authorization or Content-Type header: the URL from storage is fetched with only
            // these two.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Localization"] = "Bogota"
                headers["Firmware"] = Model.firmware
                return headers
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Ready style: blue border, blue digits, and blue separators, one between each pair of the six
     * fields.
     */
    private fun mostrarOK() {
        binding.tvError.visibility = View.GONE
        binding.tvError.visibility = View.GONE

        // Bordes redondeados
        binding.layoutOtp.setBackgroundResource(R.drawable.border_text_select_blue)
        // Color del texto de los campos
        binding.otp1.setTextColor(getColor(R.color.color_text_select_blue))
        binding.otp2.setTextColor(getColor(R.color.color_text_select_blue))
        binding.otp3.setTextColor(getColor(R.color.color_text_select_blue))
        binding.otp4.setTextColor(getColor(R.color.color_text_select_blue))
        binding.otp5.setTextColor(getColor(R.color.color_text_select_blue))
        binding.otp6.setTextColor(getColor(R.color.color_text_select_blue))

        // Circulos de los separadores
        binding.otpSeparator1.setBackgroundResource(R.drawable.redondo_borde_azul_otp)
        binding.otpSeparator2.setBackgroundResource(R.drawable.redondo_borde_azul_otp)
        binding.otpSeparator3.setBackgroundResource(R.drawable.redondo_borde_azul_otp)
        binding.otpSeparator4.setBackgroundResource(R.drawable.redondo_borde_azul_otp)
        binding.otpSeparator5.setBackgroundResource(R.drawable.redondo_borde_azul_otp)
    }

    /**
     * Neutral style. It is also called by validateData whenever a field is empty, so the error
     * text hides as soon as the user empties a field.
     */
    private fun limpiarCampos() {
        binding.tvError.visibility = View.GONE
        // Bordes redondeados
        binding.layoutOtp.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        // Color del texto de los campos
        binding.otp1.setTextColor(getColor(R.color.color_edit_text))
        binding.otp2.setTextColor(getColor(R.color.color_edit_text))
        binding.otp3.setTextColor(getColor(R.color.color_edit_text))
        binding.otp4.setTextColor(getColor(R.color.color_edit_text))
        binding.otp5.setTextColor(getColor(R.color.color_edit_text))
        binding.otp6.setTextColor(getColor(R.color.color_edit_text))

        // Circulos de los separadores
        binding.otpSeparator1.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator2.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator3.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator4.setBackgroundResource(R.drawable.redondo_borde_gris_otp)
        binding.otpSeparator5.setBackgroundResource(R.drawable.redondo_borde_gris_otp)

        //Boton deshabilitado
        binding.btnValidarCodigo.applyStyle(CustomButton.CtaStyle.DISABLED)
    }

    /**
     * Error style: red border, digits and separators, with the message shown and the button
     * disabled.
     */
    fun mostrarError() {
        binding.tvError.visibility = View.VISIBLE

        // Bordes redondeados
        binding.layoutOtp.setBackgroundResource(R.drawable.border_red_error_edittext)
        // Color del texto de los campos
        binding.otp1.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp2.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp3.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp4.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp5.setTextColor(getColor(R.color.border_edittext_error))
        binding.otp6.setTextColor(getColor(R.color.border_edittext_error))

        // Circulos de los separadores
        binding.otpSeparator1.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator2.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator3.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator4.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)
        binding.otpSeparator5.setBackgroundResource(R.drawable.redondo_borde_rojo_otp)

        //Boton deshabilitado
        binding.btnValidarCodigo.applyStyle(CustomButton.CtaStyle.DISABLED)
    }

    /**
     * Pads the root for system bars and keyboard. The insets are returned, not consumed, so child
     * views still receive them.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainActivityValidarCodigoOtp) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Aplicar padding base para evitar superposición con barras del sistema (incluyendo navigation bar)
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // Manejar padding adicional para el teclado (IME)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout())
            // Overrides the bottom with the largest of the keyboard, system bar and cutout insets.
            // Example: with a 48 px navigation bar and a 300 px keyboard the bottom padding
            // becomes 300; with the keyboard closed it returns to 48.
            v.setPadding(
                v.paddingLeft,
                v.paddingTop,
                v.paddingRight,
                imeInsets.bottom,
            )

            insets
        }

        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Light status bar appearance makes the status bar icons dark.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Puts the error icon at the start of the error text; mostrarError and the other style methods
     * only change its visibility.
     */
    fun iniciarCamposEroor(){
        val image1 = ContextCompat.getDrawable(this, R.drawable.icono_error_campos)
        binding.tvError.setCompoundDrawablesWithIntrinsicBounds(image1, null, null, null)
    }
}
