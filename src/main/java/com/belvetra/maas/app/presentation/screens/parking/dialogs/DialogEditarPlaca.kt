/*
 * A full-screen dialog that lets the user change a vehicle plate's number and alias, checks both
 * fields as they are edited, and sends the change to an update endpoint. onViewCreated reads the
 * values that newInstance put in the arguments, keeps copies of the originals, and wires the
 * fields. Text watchers call validarData, which enables or disables the confirm button. Losing
 * focus calls validarData2, which also paints each field as valid or in error. On confirm,
 * unchanged values just close the dialog; otherwise actualizarPlaca builds a JSON body, queues a
 * Volley POST, and sends a success or failure analytics event from its response and error
 * callbacks.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.activity.ComponentDialog
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.databinding.DialogEditarPlacaBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.parking.HomeParkingActivity
import com.belvetra.maas.app.presentation.screens.parking.adapters.LicensePlateItem
import com.belvetra.maas.app.presentation.util.Field
import com.belvetra.maas.app.presentation.util.applyField
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import com.belvetra.maas.app.presentation.util.Validations
import org.json.JSONArray
import org.json.JSONObject
import java.util.HashMap

class DialogEditarPlaca : DialogFragment() {

    /**
     * Set in onCreateView and read by every handler and helper, so none of them may run before the
     * view is created.
     */
    lateinit var binding: DialogEditarPlacaBinding
    /**
     * Invoked after a response whose httpCode counts as success; stays null unless the dialog was
     * built through newInstance.
     */
    private var myFunction: (() -> Unit)? = null
    /**
     * Starts false. The first validarData call that sees both fields equal to their originals sets
     * it to true and returns without changing the button. Every later call runs the full check.
     */
    private var cambioDatos = false
    /**
     * Original alias and plate from the arguments; validarData and the confirm handler compare the
     * current text against them to detect edits.
     */
    private var nombrePers=""
    private var placaV=""

    override fun getTheme(): Int {
        return R.style.DialogFullScreenEdgeToEdge
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the dialog window attaches the returned root itself.
        binding = DialogEditarPlacaBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        habilitarEdgeToEdge(view)
        // These keys must match the ones newInstance writes. A missing string falls back to a
        // single space, and requireArguments throws if there is no bundle at all.
        val numeroPlaca = requireArguments().getString("numeroPlaca", " ")
        val nombre = requireArguments().getString("nombre", " ")
        val id = requireArguments().getString("id", " ")
        val editar = requireArguments().getBoolean("editar", true)
        nombrePers=nombre
        placaV=numeroPlaca

        // With editar false, the plate field is disabled and greyed out, so only the alias can
        // change.
        if(!editar){
            binding.edPlaca.setEnabled(false)
            binding.edPlaca.setTextColor(Color.parseColor("#B5B5B5"))
            binding.tvPlaca.setTextColor(Color.parseColor("#B5B5B5"))
            binding.cardPlaca.setCardBackgroundColor(Color.parseColor("#F6F7F9"))

        }


        // The fields are filled before the text watchers are attached further down, so these calls
        // do not trigger validarData.
        binding.edPlaca.setText(numeroPlaca)
        binding.edNombre.setText(nombre)
        binding.edPlaca.applyField(Field.PlateCode)
        binding.edNombre.applyField(Field.PlateAlias)

        // The confirm analytics event and keyboard hiding happen before the comparison, so they
        // fire even when nothing changed and the dialog just closes.
        binding.btnConfirmar.setOnClickListener {
            enviarEventDialogEditarNombresPlacas(1)
            Utils.ocultarTeclado(it)
            val nuevaPlaca = binding.edPlaca.text.toString()
            val nuevoNombre = binding.edNombre.text.toString()
            if(nuevaPlaca==numeroPlaca && nombre==nuevoNombre){
                dismissAllowingStateLoss()
            }else{
                // Because of the equality check above, at least one of the two flags passed on is
                // true. For example, plate "ABC123" changed to "ABC124" with the alias untouched
                // gives cambioPlaca true and cambioNombre false.
                val cambioNombre = nuevoNombre != nombrePers
                actualizarPlaca(numeroPlaca, nuevoNombre, nuevaPlaca, id, (nuevaPlaca!=placaV), cambioNombre)
            }
        }

        // The cancel event uses code 2, which the tracking helpers map to the cancel names.
        binding.btnCancelar.setOnClickListener {
            dismissAllowingStateLoss()
            enviarEventDialogEditarNombresPlacas(2)
        }

        // Each edit re-runs validarData. That only switches the confirm button; the error styling
        // is left to the focus listeners below.
        binding.edPlaca.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validarData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.edNombre.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validarData()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Gaining focus shows the blue border and hides the error line. Losing focus runs
        // validarData2, which sets the ok or error look for both fields.
        binding.edPlaca.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.lyPlaca.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edPlaca.setTextColor(requireActivity().getColor(R.color.color_edit_text))
                binding.tvPlaca.setTextColor(requireActivity().getColor(R.color.color_edit_text))
                binding.tvErrorPlaca.setVisibility(View.GONE)

            } else {
                validarData2()
            }
        }

        // Listener de foco para edNombre
        binding.edNombre.setOnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                binding.lyNombre.setBackgroundResource(R.drawable.border_text_select_blue)
                binding.edNombre.setTextColor(requireActivity().getColor(R.color.color_edit_text))
                binding.tvNombre.setTextColor(requireActivity().getColor(R.color.color_edit_text))
                binding.tvErrorNombre.setVisibility(View.GONE)
            } else {
                validarData2()
            }
        }

        // Runs once with the original values. Because cambioDatos is still false and the fields
        // match the originals, this first call only arms the flag and leaves the button as the
        // layout defines it.
        validarData()

        (dialog as ComponentDialog).onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                // Back goes to this callback through the ComponentDialog dispatcher, so back still
                // closes the dialog even though it is made non-cancelable below.
                override fun handleOnBackPressed() {
                    dismissAllowingStateLoss()
                }
            })

        // A press outside the focused EditText's on-screen rectangle clears its focus, which fires
        // the focus listener and so validarData2. Returning false lets the touch continue to
        // normal handling.
        view.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                val currentFocusView = dialog?.currentFocus

                if (currentFocusView is EditText) {
                    val outRect = Rect()
                    currentFocusView.getGlobalVisibleRect(outRect)

                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        currentFocusView.clearFocus()
                    }
                }
            }
            false
        }
        iniciarCamposEroor()
        // Non-cancelable, so a touch outside the window does not close it; only the buttons, back,
        // or code dismiss it.
        dialog!!.setCancelable(false)
    }

    /**
     * Creates a separate fragment and leaves the instance it is called on unchanged. The callback
     * goes into a field, while the plate, alias, id and editar flag go into the arguments bundle
     * that onViewCreated reads.
     */
    fun newInstance(
        numeroPlaca: String,
        nombre: String,
        id: String,
        funcion: () -> Unit,
        editar:Boolean=true
    ): DialogEditarPlaca {
        val fragment = DialogEditarPlaca()
        fragment.myFunction = funcion
        val args = Bundle()
        args.putString("numeroPlaca", numeroPlaca)
        args.putString("nombre", nombre)
        args.putString("id", id)
        args.putBoolean("editar", editar)

        fragment.arguments = args
        return fragment
    }

    /**
     * Neutral look for a valid plate. mostrarPlacaVacio applies the same styling.
     */
    private fun mostrarOkPLaca() {
        binding.tvErrorPlaca.setVisibility(View.GONE)
        binding.edPlaca.setTextColor(requireActivity().getColor(R.color.color_edit_text))
        binding.lyPlaca.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        binding.tvPlaca.setTextColor(requireActivity().getColor(R.color.color_edit_text))
    }

    /**
     * Shows the plate error line and paints the label, text and border in the error color.
     */
    private fun mostrarErrorPLaca() {
        binding.tvErrorPlaca.setVisibility(View.VISIBLE)
        binding.edPlaca.setTextColor(requireActivity().getColor(R.color.border_edittext_error))
        binding.lyPlaca.setBackgroundResource(R.drawable.border_red_error_edittext)
        binding.tvPlaca.setTextColor(requireActivity().getColor(R.color.border_edittext_error))
    }

    private fun mostrarPlacaVacio() {
        binding.tvErrorPlaca.setVisibility(View.GONE)
        binding.edPlaca.setTextColor(requireActivity().getColor(R.color.color_edit_text))
        binding.lyPlaca.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        binding.tvPlaca.setTextColor(requireActivity().getColor(R.color.color_edit_text))
    }

    private fun mostrarOkNombre() {
        binding.tvErrorNombre.setVisibility(View.GONE)
        binding.edNombre.setTextColor(requireActivity().getColor(R.color.color_edit_text))
        binding.lyNombre.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        binding.tvNombre.setTextColor(requireActivity().getColor(R.color.color_edit_text))
    }

    private fun mostrarErrorNombre() {
        binding.tvErrorNombre.setVisibility(View.VISIBLE)
        binding.edNombre.setTextColor(requireActivity().getColor(R.color.border_edittext_error))
        binding.lyNombre.setBackgroundResource(R.drawable.border_red_error_edittext)
        binding.tvNombre.setTextColor(requireActivity().getColor(R.color.border_edittext_error))
    }

    private fun mostrarNombreVacio() {
        binding.tvErrorNombre.setVisibility(View.GONE)
        binding.edNombre.setTextColor(requireActivity().getColor(R.color.color_edit_text))
        binding.lyNombre.setBackgroundResource(R.drawable.bordes_redondeados_gris)
        binding.tvNombre.setTextColor(requireActivity().getColor(R.color.color_edit_text))
    }

    /**
     * Counts valid fields. A plate counts only when it is non-empty and passes
     * Validations.isValidCarPlate; an alias counts when it has at least two characters. The button
     * is enabled only when the count reaches 2. For example, a valid plate with alias "A" gives 1,
     * so the button is disabled. Only the alias gets ok styling here; plate styling is left to
     * validarData2.
     */
    private fun validarData() {
        val placa = binding.edPlaca.text.toString()
        val nombre = binding.edNombre.text.toString()


        // Skips the check only once, on the first call with unchanged values; after that,
        // unchanged values are validated like any others.
        if(nombre==nombrePers && placaV==placa && !cambioDatos){
            cambioDatos=true
            return
        }
        var correcto = 0

         if (placa.length > 0) {
            if (Validations.isValidCarPlate(placa)) {
                correcto++
            }
        }




        if (nombre.length > 0) {
            if (nombre.length >= 2) {

                correcto++
                mostrarOkNombre()
            }
        }


        if (correcto == 2) {
            binding.btnConfirmar.applyStyle(CustomButton.CtaStyle.PRIMARY)
            binding.btnConfirmar.isEnabled = true
        } else {
            binding.btnConfirmar.applyStyle(CustomButton.CtaStyle.DISABLED)
            binding.btnConfirmar.isEnabled = false
        }

    }

    /**
     * Shown for the 422 case in the error callback. The message carries an HTML link built from
     * Model.urlSoporte, and the span list makes the link word bold and underlined.
     */
    private fun mostrarErrorPlaca() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.root,
            requireContext(),
            "Esta  placa ya est\u00e1 vinculada en otra cuenta, intenta nuevamente. Si el error contin\u00faa escr\u00edbenos <u><font color=#262626><a href=" + Model.urlSoporte + ">aqu\u00ed</a></font></u>",
            false,
            15,
            { },
            listOf("aqu\u00ed" to StyleSpan(Typeface.BOLD), "aqu\u00ed" to UnderlineSpan()),
            true
        )
    }

    /**
     * Shows a loading dialog, builds the request body, and queues the POST. The result arrives
     * later on the Volley callbacks, not as a return value.
     */
    private fun actualizarPlaca(numeroPlaca:String, nombre:String, nuevaPlace:String, id:String, cambioPlaca:Boolean, cambioNombre:Boolean ) {
        val activity = requireActivity() as AppCompatActivity
        Utils.mostrarDialogCargando(activity, "", 1)

        val jsonCabecera = JSONObject()
        val listCredentials = JSONArray()
        val objCredential = JSONObject()

        try {

            // A plate change, with or without an alias change, sends the same credential: old and
            // new plate, both typed as license plate. An alias-only change sends the current plate
            // with an empty new identifier and an empty type, and the alias travels in
            // customerName.
            if(cambioPlaca && cambioNombre){
                // actualizar nombre y placa
                objCredential.put("currentLocalIdentifier", numeroPlaca)
                objCredential.put("localIdentifier", nuevaPlace)
                objCredential.put("type", "LICENSE_PLATE")
                objCredential.put("currentType","LICENSE_PLATE")
            }

            if(cambioPlaca && !cambioNombre){
                objCredential.put("currentLocalIdentifier", numeroPlaca)
                objCredential.put("localIdentifier", nuevaPlace)
                objCredential.put("type", "LICENSE_PLATE")
                objCredential.put("currentType","LICENSE_PLATE")
            }

            if(!cambioPlaca && cambioNombre){
                objCredential.put("currentLocalIdentifier", numeroPlaca)
                objCredential.put("localIdentifier", "")
                objCredential.put("type", "")
                objCredential.put("currentType","LICENSE_PLATE")
            }


            // The credentials array always holds exactly one object. The customer details come
            // from the values held in Model, with fixed identification type and country code.
            listCredentials.put(0, objCredential)
            jsonCabecera.put("customerName", nombre)
            jsonCabecera.put("credentials", listCredentials)
            jsonCabecera.put("autoAssign", true)
            jsonCabecera.put("customerId", id)
            jsonCabecera.put("automaticAccess", true)
            jsonCabecera.put("name", Model.nombre)
            jsonCabecera.put("surName", Model.apellido)
            jsonCabecera.put("identificationNumber", Model.documento)
            jsonCabecera.put("identificationType", "CC")
            jsonCabecera.put("phoneNumber", Model.celular)
            jsonCabecera.put("email", Model.email)
            jsonCabecera.put("countryCode", "CO")
        }catch (e:Exception){
            // If building the JSON throws, the error screen starts, but the request below is still
            // built and queued with whatever fields were set.
            startActivity(Utils.somethingWrong(activity, "login", true))
        }

        val request = object :
            JsonObjectRequest(
                Request.Method.POST, "https://api.service.example/api/MTParking/UpdateCustomer", jsonCabecera,
                { response ->
                    if (response != null) {
                        // Success is decided by the httpCode field inside the body, not by the
                        // HTTP status. For example, httpCode 204 counts as success and so does
                        // 300, while 301 goes to the error screen. A missing or non-integer
                        // httpCode ends up in the catch branch.
                        try {
                            val statusCode = response.getInt("httpCode")
                            if ((statusCode in 200..300)) {
                                enviarEventoResultadoEditar(true)
                                // myFunction is set only by newInstance, so a dialog recreated by
                                // the system has none and skips the call.
                                myFunction?.invoke()
                            } else {
                                enviarEventoResultadoEditar(false)
                                startActivity(Utils.somethingWrong(activity, "login", true))
                            }

                        } catch (e: Exception) {
                            enviarEventoResultadoEditar(false)
                            startActivity(Utils.somethingWrong(activity, "login", true))
                        }
                    } else {
                        enviarEventoResultadoEditar(false)
                        startActivity(Utils.somethingWrong(activity, "login", true))
                    }
                },
                { error ->

                    Utils.ocultarDialogoCargando(activity)
                    enviarEventoResultadoEditar(false)
                    // Only a real HTTP 400 gets its body parsed. If that body's httpCode string is
                    // "422", the plate is treated as linked to another account: a snackbar appears
                    // and the dialog stays open. Any other code, or a body that fails to parse,
                    // stores the HTTP error through Utils.guardarErrorHttp and opens the error
                    // screen.
                    if (error!!.networkResponse != null && error.networkResponse.statusCode == 400) {
                        try {
                            val bodyError =
                                String(error.networkResponse.data, charset("UTF-8"))
                            val jsonError = JSONObject(bodyError)
                            val httpCode = jsonError.getString("httpCode")
                            if (httpCode == "422") {
                                mostrarErrorPlaca()
                            } else {
                                if (error.networkResponse != null) Utils.guardarErrorHttp(
                                    error
                                ) else Model.errorHttp = ""
                                startActivity(
                                    Utils.somethingWrong(
                                        activity,
                                        "login",
                                        true
                                    )
                                )
                            }
                        } catch (e: java.lang.Exception) {
                            if (error.networkResponse != null) Utils.guardarErrorHttp(
                                error
                            ) else Model.errorHttp = ""
                            startActivity(
                                Utils.somethingWrong(
                                    activity,
                                    "login",
                                    true
                                )
                            )
                        }
                    } else {
                        if (error.networkResponse != null) Utils.guardarErrorHttp(error) else Model.errorHttp =
                            ""
                        startActivity(Utils.somethingWrong(activity, "login", true))
                    }
                }) {
            // Every call sends the JSON content type, a fixed localization, and the access token
            // and firmware values read from Model when the request is sent.
            override fun getHeaders(): MutableMap<String, String> {
                val params = HashMap<String, String>()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params["Firmware"] = Model.firmware
                return params
            }


        }

        // The shared singleton queue runs the request off the main thread and delivers both
        // callbacks later.
        MySingleton.getInstance(activity).addToRequestQueue(request)

    }

    /**
     * Linear search of the static plate list. It returns the first item whose numeroPlaca equals
     * the argument exactly, or null when none matches or the list is empty.
     */
    private fun existePlaca(placa: String): LicensePlateItem? {
        for (i in 0 until HomeParkingActivity.listaPlacas.size) {
            if (HomeParkingActivity.listaPlacas[i].numeroPlaca == placa) {
                return HomeParkingActivity.listaPlacas[i]
            }
        }
        return null
    }


    /**
     * Anchored on the dialog window's decor view, so it throws if the dialog or its window is
     * null.
     */
    private fun mostrarPlacaYaAgregada() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(dialog!!.window!!.decorView, requireContext(), "Ya tienes registrada esta placa, por favor valida los datos e inténtalo nuevamente.", false, 5)
    }

    /**
     * Uses the same counting rules as validarData but also paints each field: ok or error for a
     * non-empty field, and no change for an empty one. For example, alias "A" shows the alias
     * error. It restyles the confirm button but leaves isEnabled as validarData last set it.
     */
    private fun validarData2() {
        val placa = binding.edPlaca.text.toString()
        val nombre = binding.edNombre.text.toString()

        var correcto = 0



        // Validar placa
        if (placa.length > 0) {
            if (Validations.isValidCarPlate(placa)) {
                correcto++
                mostrarOkPLaca()
            } else {
                mostrarErrorPLaca()
            }
        }

        // Validar nombre
        if (nombre.length > 0) {
            if (nombre.length >= 2) {
                correcto++
                mostrarOkNombre()
            } else {
                mostrarErrorNombre()
            }
        }

        // Aplicar el estilo del botón de confirmar
        if (correcto == 2) {
            binding.btnConfirmar.applyStyle(CustomButton.CtaStyle.PRIMARY)
        } else {
            binding.btnConfirmar.applyStyle(CustomButton.CtaStyle.DISABLED)
        }
    }

    /**
     * Puts the same error icon at the start of both error lines; each line's visibility is toggled
     * separately.
     */
    fun iniciarCamposEroor() {


        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.icono_error_campos)
        binding.tvErrorNombre.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        binding.tvErrorPlaca.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Lets the dialog draw under the system bars with dark status-bar icons, then pads the root
     * view from the window insets.
     */
    fun habilitarEdgeToEdge(view: View) {
        // 1. Configurar ventana para edge-to-edge
        dialog?.window?.let { window ->
            WindowCompat.setDecorFitsSystemWindows(window, false)

           WindowCompat.getInsetsController(window, view).apply {
            isAppearanceLightStatusBars = true
           }
        }

        // 2. Configurar paddings dinámicos
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Keyboard insets are read so the bottom padding can grow while the keyboard is open
            // and keep the fields and buttons above it.
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            v.setPadding(
                systemBars.left,  // ← Sin padding superior
                0,
                systemBars.right,
                systemBars.bottom
            )
            // The bottom padding is the larger of the system-bar inset and the keyboard inset. The
            // top padding stays 0, so content draws under the status bar.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, maxOf(systemBars.bottom, ime.bottom))

            // The lambda returns its last expression, so the original insets are what gets
            // returned; the CONSUMED value on this line is discarded.
            WindowInsetsCompat.CONSUMED
            insets
        }
    }

    /**
     * numBoton is 1 for confirm and 2 for cancel. Both trackers get the same code, and any value
     * other than 1 maps to the cancel names.
     */
    private fun enviarEventDialogEditarNombresPlacas(numBoton:Int){
        enviarEventoCleverTapDialogEditarNombresPlacas(numBoton)
        enviarEventoAnalyticsDialogEditarNombresPlacas(numBoton)
    }

    private fun enviarEventoCleverTapDialogEditarNombresPlacas(numBoton:Int){
        val nombreEvento ="Parking_edita_placa"
        var parametros = HashMap<String, String>()
        // The parameter records which button was pressed, and the screen name repeats the event
        // name.
        parametros["editar_placa"]= if(numBoton==1) "confirmar" else "cancelar"
        parametros["Screen_name"]= nombreEvento
        Utils.addEventClevertap2(requireContext(), nombreEvento, parametros)
    }

    private fun enviarEventoAnalyticsDialogEditarNombresPlacas(numBoton:Int){
        // Unlike the helper above, this one sends different event names per button and no
        // parameters.
        val nombreEvento = if(numBoton==1) "Parking_Editar_placa" else "Parking_cancela_edicion_de_placa"
        Utils.agregarEventoAnalytics(nombreEvento, null)
    }

    /**
     * Sent from both Volley callbacks. A parse error or a non-success httpCode also reports
     * "Fallido", like a network error does.
     */
    private fun enviarEventoResultadoEditar(resultadoExitoso:Boolean){
        var parametros = HashMap<String, String>()
        parametros["Estado"]= if(resultadoExitoso) "Exitoso" else "Fallido"
        Utils.addEventClevertap2(requireContext(), "Edita_Placa", parametros)
    }
}
