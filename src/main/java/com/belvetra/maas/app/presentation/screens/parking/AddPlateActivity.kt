/*
 * Lets the user register a vehicle license plate with a custom alias and sends it to the parking
 * backend. Both text fields are validated while the user types and again when they lose focus, and
 * the results live in two boolean flags that the continue button and its highlight both read. On a
 * valid tap the plate is first checked against HomeParkingActivity.listaPlacas, then a Volley POST
 * built from the Model user profile is queued. A success stores an onboarding flag and closes the
 * screen; failures show a snackbar or a dialog, and the "origen" extra decides where success
 * navigates.
 */
package com.belvetra.maas.app.presentation.screens.parking

import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import androidx.activity.enableEdgeToEdge
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.databinding.ActivityAddPlateBinding
import com.belvetra.maas.app.presentation.screens.parking.adapters.LicensePlateItem
import com.belvetra.maas.app.presentation.screens.parking.dialogs.DialogoPlacaYaVinculada
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.UiFormField
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.Validations
import com.belvetra.maas.app.presentation.util.applyField
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap
import java.util.Locale

class AddPlateActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAddPlateBinding
    /**
     * Written by both the plate text watcher and validarNumeroPlaca; submission needs this and
     * esNombreValido to be true together.
     */
    private var esPlacaValida=false
    private var esNombreValido=false
    /**
     * Filled from the "origen" intent extra; only the value "home" changes how a successful
     * registration leaves this screen.
     */
    private var  origen=""

    /**
     * Group each field's container, input and label with its error text and message so validation
     * can restyle them together; they are lateinit and are only set by mapearValidaciones.
     */
    private lateinit var campoPlaca: UiFormField
    private lateinit var campoNombre: UiFormField

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = ActivityAddPlateBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mapearBotones()
        // Must run before any focus change can call validarNumeroPlaca or validarNombrePlaca,
        // since those use campoPlaca and campoNombre.
        mapearValidaciones()
        iniciarCamposEroor()
        val bundle: Bundle? = intent.extras
        // With no extras, origen stays empty and success falls back to returning a result.
        if (bundle != null) {
            origen = bundle.getString("origen", "")
        }
    }

    private fun mapearBotones(){
        // The on-screen back button and the system back callback below both open
        // HomeParkingActivity and finish, instead of just popping this screen.
        binding.btnBack.setOnClickListener {
            val intent = Intent(this, HomeParkingActivity::class.java)
            startActivity(intent,Utils.getAnimation(this))
            finish()
        }

        binding.btnContinuarRegistroPlaca.setOnClickListener {
            // The button stays clickable while drawn in its error style, so this check is what
            // actually blocks an invalid submission.
            if (esPlacaValida && esNombreValido){
                enviarEventoAgregarPlaca()
                Utils.ocultarTeclado(it)
                // The plate text is already uppercase here because the watcher rewrites it.
                agregarPlaca(binding.edNumeroPlaca.text.toString(),binding.edNombrePersonalizado.text.toString())
            }

        }

        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@AddPlateActivity, HomeParkingActivity::class.java)
            startActivity(intent,Utils.getAnimation(this@AddPlateActivity))
            finish()
        }
    }

    private fun  mapearValidaciones() {
        campoPlaca = UiFormField(listOf( binding.lyNumeroPlaca,
            binding.edNumeroPlaca,
            binding.tvNumeroPlaca),
            binding.tvErrorNumeroPlaca,
            getString(R.string.el_numero_de_placa_no_es_valido)
        )

        campoNombre = UiFormField(listOf(binding.lyNombrePersonalizado,
            binding.edNombrePersonalizado,
            binding.tvNombrePersonalizado),
            binding.tvErrorNombrePersonalizado,
            getString(R.string.el_nombre_de_la_placa_no_es_v_lido)
        )

        binding.edNumeroPlaca.applyField(Field.PlateCode)
        binding.edNumeroPlaca.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    val texto = editable.toString()
                    // Validity is computed on the raw text; if the text is rewritten below, the
                    // watcher runs again on the uppercase text and recomputes it.
                    esPlacaValida =
                        texto.isNotEmpty() && Validations.isValidCarPlate(texto)

                    val textoMayuscula = texto.uppercase(Locale.getDefault())
                    // The comparison ends the recursion: typing "abc1" calls setText("ABC1"), and
                    // the nested callback sees equal strings and changes nothing.
                    if (textoMayuscula != texto) {
                        binding.edNumeroPlaca.text.clear()
                        binding.edNumeroPlaca.setText(textoMayuscula)
                        // setText moves the caret to the start, so it is put back at the end to
                        // let typing continue.
                        binding.edNumeroPlaca.setSelection(textoMayuscula.length)
                    }
                }
                validarActivacionDelBoton()
            }
        })
        binding.edNombrePersonalizado.applyField(Field.PlateAlias)
        binding.edNombrePersonalizado.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val texto = it.toString()
                    // Two characters minimum: "A" is rejected, "Ab" is accepted.
                    esNombreValido = texto.isNotEmpty() && texto.length >= 2
                }
                validarActivacionDelBoton()
            }
        })

        // Gaining focus resets the field to its selected style and hides the error; losing focus
        // runs the full validation with highlighting.
        binding.edNumeroPlaca.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyNumeroPlaca.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNumeroPlaca.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNumeroPlaca.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorNumeroPlaca.visibility = View.GONE
            } else {
                validarNumeroPlaca()
            }
        }

        binding.edNombrePersonalizado.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.lyNombrePersonalizado.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNombrePersonalizado.setTextColor(getColor(R.color.color_edit_text))
                binding.tvNombrePersonalizado.setTextColor(getColor(R.color.color_edit_text))
                binding.tvErrorNombrePersonalizado.visibility = View.GONE
            } else {
                validarNombrePlaca()
            }
        }
    }



    private fun validarActivacionDelBoton() {
        // True when either field is invalid, and passed on so the button is drawn in its error
        // style.
        val activar = !(esPlacaValida && esNombreValido)
        Utils.resaltarElementosComoError(activar, listOf(binding.btnContinuarRegistroPlaca))
    }


    private fun agregarPlaca(placa:String, alias:String){
        // Without connectivity nothing is sent and no loading dialog is shown.
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
            return
        }

        // Duplicate check is local and exact-match on the typed plate, against the list held by
        // HomeParkingActivity.
        if (existePlaca(placa)){
            mostrarPlacaYaAgregada()
            return
        }

        val jsonBody = JSONObject()
        val credentials = JSONArray()
        val objCredential = JSONObject()
        try {
            objCredential.put("localIdentifier", placa)
            objCredential.put("type", "LICENSE_PLATE")
            // The credentials array holds a single plate entry at index 0.
            credentials.put(0, objCredential)

            jsonBody.put("customerName", alias)
            jsonBody.put("credentials", credentials)
            jsonBody.put("autoAssign", true)
            jsonBody.put("name", Model.nombre)
            jsonBody.put("surName", Model.apellido)
            jsonBody.put("identificationNumber", Model.documento)
            jsonBody.put("identificationType","CC")
            jsonBody.put("phoneNumber", Model.celular)
            jsonBody.put("email", Model.email)
            jsonBody.put("countryCode","CO")
        } catch (e: Exception) {
            startActivity(Utils.somethingWrong(this, "login", true))
        }
        // Shown before queuing; every response and error branch hides it first.
        Utils.mostrarDialogCargando(this, "", 1)

        val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(Method.POST,
            "https://api.parking-service.example/api/MTParking/CreateCustomer",
            jsonBody, { response ->

                Utils.ocultarDialogoCargando(this)

                try {
                    // Procesar la respuesta de éxito
                    if (response != null) {
                        // Success is judged by the "httpCode" field in the body, not the HTTP
                        // status; the range is inclusive, so 300 also counts, and a missing field
                        // throws into the catch below.
                        val httpCode = response.getInt("httpCode")
                        if (httpCode in 200..300) {
                            enviarEventoResultadoAgregarPlaca(true);
                            val preferences: SharedPreferences = Utils.getEncryptedPrefs(
                                this,
                                "parking"
                            )
                            val editor = preferences.edit()
                            // Stored in the encrypted "parking" preferences.
                            editor.putString("onBoarding", "si").commit()
                            editor.apply()

                            // From "home" the parking home screen is opened; otherwise RESULT_OK
                            // goes back to the caller.
                            if (origen.equals("home")){
                                val intent = Intent(this, HomeParkingActivity::class.java)
                                startActivity(intent, Utils.getAnimation(this))
                                finish()
                            }else{
                                setResult(RESULT_OK)
                                finish()
                            }
                        } else {
                            mostrarErrorPlaca()
                        }
                    } else {
                        mostrarErrorPlaca()
                    }
                } catch (e: Exception) {
                    mostrarErrorPlaca()
                }
            }, { error ->
                Utils.ocultarDialogoCargando(this)
                // Only a 400 status has its body decoded as UTF-8 JSON; its "httpCode" is read as
                // a string.
                if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    try {
                        val responseData = String(
                            error.networkResponse.data, Charsets.UTF_8
                        )

                        val errorJson = JSONObject(responseData)
                        val httpCode = errorJson.getString("httpCode")

                        // A "422" inside a 400 response shows DialogoPlacaYaVinculada instead of
                        // the generic error snackbar.
                        if (httpCode == "422") {
                            mostrarDialogoPlacaYaVinculada()
                        } else {
                            if (error.networkResponse != null) {
                                Utils.guardarErrorHttp(error)
                            } else {
                                Model.errorHttp = ""
                            }
                            mostrarErrorPlaca()
                        }

                    } catch (e: Exception) {
                        mostrarErrorPlaca()
                    }
                } else {
                    // Other failures store the error through Utils.guardarErrorHttp, or clear
                    // Model.errorHttp when there was no response at all, as on a timeout.
                    if (error.networkResponse != null) {
                        Utils.guardarErrorHttp(error)
                    } else {
                        Model.errorHttp = ""
                    }
                    mostrarErrorPlaca()
                }
            }) {
            // Sent with this request; the token and firmware are read from Model when Volley asks
            // for headers.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken

                params["Firmware"] = Model.firmware

                return params
            }
        }
        // Queued on the shared request queue; Volley delivers both callbacks on the main thread,
        // so they can touch views directly.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    private fun mostrarDialogoPlacaYaVinculada(){
        val ft = supportFragmentManager.beginTransaction()
        val dialogoPlaca: DialogoPlacaYaVinculada = DialogoPlacaYaVinculada().newInstance()
        ft.add(dialogoPlaca, "dialog_placa_vinculada")
        // commitAllowingStateLoss keeps a dialog shown from a network callback from throwing if
        // the activity state was already saved.
        ft.commitAllowingStateLoss()
    }

    private fun existePlaca(placa:String):Boolean{
        var existe = false
        for (i in HomeParkingActivity.listaPlacas.indices) {
            // The cast assumes every element is a LicensePlateItem; the scan stops at the first
            // match.
            val licensePlateItem = HomeParkingActivity.listaPlacas[i] as LicensePlateItem
            val numeroPlaca = licensePlateItem.numeroPlaca
            if (numeroPlaca == placa) {
                existe = true
                break
            }

        }
        return existe
    }

    private fun mostrarPlacaYaAgregada(){
        // A local duplicate is also reported as a failed registration event.
        enviarEventoResultadoAgregarPlaca(false)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.root,
            this,
            "Ya tienes registrada esta placa, por favor valida los datos e inténtalo nuevamente.",
            false,
            5
        )
    }

    private fun mostrarErrorPlaca(){
        enviarEventoResultadoAgregarPlaca(false)
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.root,
            this,
            "No ha sido posible vincular tu placa, por favor inténtalo nuevamente.",
            false,
            5
        )
    }

    /**
     * Three outcomes: empty resets to neutral styling, a valid plate is marked correct, anything
     * else is marked as an error.
     */
    fun validarNumeroPlaca() {
        val placa = binding.edNumeroPlaca.text.toString()

        esPlacaValida = when {
            placa.isEmpty() -> {
                campoPlaca.reiniciarResaltado(this)
                false
            }

            Validations.isValidCarPlate(placa) -> {
                campoPlaca.resaltarCorrecto()
                true
            }

            else -> {
                campoPlaca.resaltarComoError(true)
                false
            }
        }
        validarActivacionDelBoton()
    }

    fun validarNombrePlaca() {
        val nombre = binding.edNombrePersonalizado.text.toString()

        esNombreValido = when {
            nombre.isEmpty() -> {
                campoNombre.reiniciarResaltado(this)
                false
            }

            nombre.length >= 2 -> {
                campoNombre.resaltarCorrecto()
                true
            }

            else -> {
                // A one-character name gets this message in place of the default one.
                campoNombre.resaltarComoError(true, getString(R.string.el_nombre_personalizado_debe_tener_m_nimo_dos_letras))
                false
            }
        }
        validarActivacionDelBoton()
    }


    /**
     * A touch outside the focused EditText clears its focus, which in turn fires the focus
     * listeners and validates that field.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val currentFocused = currentFocus
            if (currentFocused is EditText) {
                val outRect = Rect()
                currentFocused.getGlobalVisibleRect(outRect)
                // Raw screen coordinates are compared with the global visible rectangle, so both
                // are in the same screen space.
                if (!outRect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    currentFocused.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainClyAddPlate) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is zero so the layout draws under the status bar.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            val systemBarsAndKeyboardInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // The bottom padding is replaced with the combined keyboard, bar and cutout inset, so
            // an open keyboard lifts the content.
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, systemBarsAndKeyboardInsets.bottom)

            WindowInsetsCompat.CONSUMED
            // The original insets are returned, so child views still receive them.
            insets
        }
        // Dark status bar icons for a light background.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true
    }

    fun iniciarCamposEroor(){
        // One drawable is set as the leading icon on both error texts.
        val drawableErrorCampos: Drawable? = ContextCompat.getDrawable(this, R.drawable.icono_error_campos)
        binding.tvErrorNumeroPlaca.setCompoundDrawablesWithIntrinsicBounds(drawableErrorCampos, null, null, null)
        binding.tvErrorNombrePersonalizado.setCompoundDrawablesWithIntrinsicBounds(drawableErrorCampos, null, null, null)
    }

    // Eventos
    private fun enviarEventoAgregarPlaca(){
        // Fired on every valid button tap, before the connectivity and duplicate checks, so the
        // tap is recorded even when nothing is sent.
        enviarEventoClevertapAgregarPlaca()
        enviarEventoAnalyticsAgregarPlaca()
    }


    private fun enviarEventoClevertapAgregarPlaca(){
        val propertiesClevertap: MutableMap<String, String> = HashMap()
        propertiesClevertap["Boton"] = "agregar"
        propertiesClevertap["Screen_name"] = "Parking_ingresa_placa"
        Utils.addEventClevertap2(
            this,
            "Parking_ingresa_placa",
            propertiesClevertap
        )
    }
    private fun enviarEventoAnalyticsAgregarPlaca(){
        Utils.agregarEventoAnalytics("Parking_Agregar_carro",null)
    }

    private fun enviarEventoResultadoAgregarPlaca(resultadoExitoso:Boolean){
        val properties: MutableMap<String, String> = HashMap()
        // Every registration attempt that reaches a result sends this event, with success or
        // failure in "Estado".
        properties["Estado"] = if(resultadoExitoso) "Exitoso" else "Fallido"
        Utils.addEventClevertap2(
            this,
            "Vinculacion_Placa",
            properties
        )
    }
}
