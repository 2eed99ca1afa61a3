package com.belvetra.maas.app.presentation.screens.userflow.profileInfo

import android.app.AlertDialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.clevertap.android.sdk.utils.getStringOrNull
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.databinding.ActivityProfileInfoBinding
import com.belvetra.maas.app.presentation.screens.commons.dialogs.DialogBorrarCuenta
import com.belvetra.maas.app.presentation.screens.transmipass.utils.PendingPaymentPrefs
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject
import java.util.HashMap

class ProfileInfo : AppCompatActivity() {

    private lateinit var binding: ActivityProfileInfoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is only queued here. Its listener writes to binding, which is assigned a few
        // lines below, before any response can be delivered on the main thread.
        servicesProfile()
        binding= ActivityProfileInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        supportActionBar?.hide()
        val thisClass = this


        binding.backProfile.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // The back button in the layout goes through the dispatcher too, so both paths end in
        // finish().
        onBackPressedDispatcher.addCallback(this@ProfileInfo) {
            finish()
        }


        binding.deleteCuenta.setOnClickListener {
            // The check runs before the loading dialog and the chain of requests start. Without a
            // connection, nothing is queued.
            if (!Utils.isConnected(thisClass)) {
                Utils.sinInternet(thisClass, 2) // Muestra diálogo si no hay conexión a internet.
                return@setOnClickListener
            }
          validarServicioCursoCabify()
            }

        binding.imgCopiar.setOnClickListener {

            UiUtils.copiarTextoAlPortapapeles(thisClass, binding.tvUid.text.toString())
            val messageCopy = getString(R.string.user_id_copiado)
            UiUtils.mostrarToast(thisClass, messageCopy, true)

        }
        // The user id field shows Model.firmware, and that is the text the copy button puts on the
        // clipboard.
        binding.tvUid.text = Model.firmware

    }

    /**
     * - Esta función realiza una solicitud POST al servidor para obtener los datos del perfil del usuario.
     * - Los datos obtenidos se almacenan en el modelo local y se actualizan las vistas en la interfaz de usuario.
     */
    private fun servicesProfile() { // Función que envía la solicitud POST para obtener los datos del usuario
        Utils.mostrarDialogCargando(this, "", 1)
        val thisClass = this
        val listener = Response.Listener<JSONObject> { response: JSONObject? ->
            if (response != null) { // Procesa la respuesta y actualiza el modelo local
                try {
                    // A missing "Code", or any of the required getString fields below, throws and
                    // lands in the catch. Optional fields use opt* with defaults instead.
                    val code: Int = response.getInt("Code")
                    if (code == 39) { // Muestra mensaje de sesión iniciada
                        Utils.modalSesionInciada(thisClass)
                        return@Listener
                    }
                    // Actualiza el modelo con los nuevos datos
                    val dataUser: JSONObject = response.getJSONObject("Data")
                    val firstName: String = dataUser.getString("FirstName")
                    val lastName: String = dataUser.getString("FirstLastName")
                    val nombreCompleto: String = dataUser.getString("FullName")
                    val email: String = dataUser.getString("Email")
                    val phoneNumber: String = dataUser.getString("PhoneNumber")
                    val numberId: String = dataUser.getString("Identification")
                    val vsamEnrolled: Boolean =
                        dataUser.optBoolean("RequestVsamEnrolled", false)
                    val direccion: String = dataUser.optString("Address", "")
                    Model.direccion = direccion
                    Model.usuarioRegistroVSAM = vsamEnrolled
                    Model.usuarioConfrontado = dataUser.optBoolean("ValidateIdentity", false)
                    Model.infoUsuarioActualizada = dataUser.optBoolean("IsUpdateInfo", false)
                    Model.nombre = firstName
                    Model.email = email
                    Model.nombreCompleto = nombreCompleto
                    binding.tvNombre.text = nombreCompleto
                    binding.tvCorreo.text = email

                    // getString returns the text "null" for a JSON null. That literal, like an
                    // empty string, hides the phone rows and clears Model.celular.
                    if (!phoneNumber.isEmpty().or(phoneNumber == "null") ) {
                        Model.celular = phoneNumber
                        val nCelular = Utils.formatPhoneNumber(phoneNumber)
                        binding.tvCelular2.text = nCelular
                        binding.tvCelular.visibility = View.VISIBLE
                        binding.tvCelular2.visibility = View.VISIBLE
                    } else {
                        Model.celular = ""
                        binding.tvCelular.visibility = View.GONE
                        binding.tvCelular2.visibility = View.GONE
                    }

                    // An empty value leaves the previously stored Model.apellido untouched. The
                    // same applies to Model.documento below.
                    if (!lastName.isEmpty()) {
                        Model.apellido = lastName
                    }
                    if (!numberId.isEmpty()) {
                        Model.documento = numberId
                    }


                    Utils.ocultarDialogoCargando(thisClass)
                } catch (e: Exception) { // Error al procesar la respuesta del servicio
// Oculta el diálogo de carga
                    Utils.ocultarDialogoCargando(thisClass)

// Redirige al usuario a la pantalla de error
                    startActivity(Utils.somethingWrong(thisClass, "login", true))
                }
            } else {
// Se recibió una respuesta nula del servidor
// Oculta el diálogo de carga
                Utils.ocultarDialogoCargando(thisClass)

// Redirige al usuario a la pantalla de error
                startActivity(Utils.somethingWrong(thisClass, "login", true))
            }
        }

// Listener para manejar errores en la comunicación con el servidor
        val errorListener = Response.ErrorListener { error: VolleyError ->
// Oculta el diálogo de carga
            Utils.ocultarDialogoCargando(thisClass)
            val networkResponse = error.networkResponse

            if (networkResponse != null) { // Procesa y guarda el error HTTP
                Utils.guardarErrorHttp(error)
            } else { // Limpia el error HTTP si no hay respuesta de red
                // Clears any earlier HTTP error, so a stale one is not shown for a failure that
                // had no network response.
                Model.errorHttp = ""
            }
// Redirige al usuario a la pantalla de error
            startActivity(Utils.somethingWrong(thisClass, "login", true))
        }

// Construye la URL para la solicitud
        val url: String =
            "https://api.backend.example/api/User/GetProfileInformation"

// Parámetros de la solicitud (ninguno para esta solicitud)
        val params: JSONObject? = null

// Construye la solicitud POST
        val jsonObjectRequest: JsonObjectRequest =
            object : JsonObjectRequest(Request.Method.POST, url, params, listener, errorListener) {
                override fun getHeaders(): MutableMap<String?, String?> {
                    val headers: MutableMap<String?, String?> = HashMap()
                    headers["Content-Type"] = "application/json"
                    headers["Localization"] = "Bogota"
                    // The access token is sent as-is, with no prefix added here.
                    headers["Authorization"] = Model.accesToken
                    headers["Firmware"] = Model.firmware
                    return headers
                }
            }

// Agrega la solicitud a la cola de solicitudes
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    // =====================================================================
    // VALIDACIÓN UNIFICADA DE SERVICIO EN CURSO (Cabify + Pago Pendiente)
    // =====================================================================

    /**
     * 🔹 Paso 1: Consulta el servicio activo en Cabify.
     * Si existe un viaje en curso → mostrar diálogo y salir.
     * Si NO hay viaje → continuar con la validación de Pago Pendiente.
     */
    private fun validarServicioCursoCabify() {
        // This loading dialog stays up across the whole chain. It is hidden in the
        // VerifyPreDeleteAccount listener or in mostrarDialogoBorrado.
        Utils.mostrarDialogCargando(this, "", 1)

        val listener = Response.Listener<JSONObject> { response ->
            try {
                // Convertir respuesta a string JSON y analizarla con el modelo
                val jsonString = response.toString()
                val journeyResponse = GetJourneyDetailResponse.fromJson(jsonString)

                // Only a parsed response that reports an active journey blocks deletion. A null
                // parse result or any exception falls through to the pending-payment check.
                if (journeyResponse != null && journeyResponse.hasActiveJourney) {
                    // ❌ Cabify tiene viaje en curso → mostrar diálogo de bloqueo
                    mostrarDialogoBorrado(tipo = 2)
                } else {
                    // ✅ No hay viaje activo → continuar validando pago pendiente
                    validarServicioCurso()
                }

            } catch (e: Exception) {
                // En caso de error, continuar con la lógica normal
                validarServicioCurso()
            }
        }

        // Network and HTTP failures here do not block the user. The flow still continues to the
        // pending-payment check.
        val errorListener = Response.ErrorListener { error ->
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // En caso de error no bloqueamos al usuario → continuar
            validarServicioCurso()
        }

        // Construimos la URL (añadiendo parámetro activeJourney=true)
        val url = "https://api.backend.example/api/PrivateTransportationJourney/GetJourneyDetail/1?activeJourney=true"

        val request = object : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
            override fun getHeaders(): MutableMap<String?, String?> {
                val headers: MutableMap<String?, String?> = HashMap()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }

        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * 💳 Paso 2: Si no hay viaje en curso en Cabify → validar Pago Pendiente (VerifyPreDeleteAccount)
     * Si tiene pago o Cabify pendiente → mostrar diálogo tipo 2.
     * Si todo está libre → solicitar verificación de borrado (tipo 1).
     */
    private fun validarServicioCurso() {
        validarPagoPendiente()
    }

    /**
     * 🔍 Valida si el usuario puede eliminar su cuenta según su estado de pago y de servicio.
     */
    private fun validarPagoPendiente() {
        val thisClass = this

        val listener = Response.Listener<JSONObject> { response ->
            try {
                Utils.ocultarDialogoCargando(thisClass)
                // A missing "Data" object or a non-object value throws here, and the catch sends
                // the user to the error screen.
                val dataObject = response?.getJSONObject("Data")
                val message = dataObject?.let { it.getStringOrNull("Message") }

                when {
                    // ✅ Caso 1: Eliminación permitida -> Permitir borrar
                    message?.contains("Eliminación permitida", ignoreCase = true) == true -> {
                        mostrarDialogoBorrado(1)
                    }

                    // 🚫 Caso 2: Hay algo pendiente -> Bloquear borrar
                    message?.contains("pendiente", ignoreCase = true) == true -> {
                        mostrarDialogoBorrado(2)
                    }

                    else -> {
                        mostrarAlgosalioMal()
                    }
                    }
            } catch (e: Exception) {
                mostrarAlgosalioMal()
            }
        }

        val errorListener = Response.ErrorListener { error ->
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            mostrarAlgosalioMal()
        }

        val url = "https://api.backend.example/api/User/VerifyPreDeleteAccount"

        val request =
            object : JsonObjectRequest(Request.Method.POST, url, null, listener, errorListener) {
                override fun getHeaders(): MutableMap<String?, String?> {
                    val headers: MutableMap<String?, String?> = HashMap()
                    headers["Content-Type"] = "application/json"
                    headers["Localization"] = "Bogota"
                    headers["Authorization"] = Model.accesToken
                    headers["Firmware"] = Model.firmware
                    return headers
                }
            }

        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * 💬 Muestra el diálogo correspondiente (solo UX, sin lógica de API)
     */
    private fun mostrarDialogoBorrado(tipo: Int) {
        Utils.ocultarDialogoCargando(this)
        var tipoDialogo = tipo
        val repositoryMaas = RepositoryMaas()
        val txPSE =  repositoryMaas.leerMemoria(this, "idTransaccionPSE")
        val hayPasePendienteLocal = PendingPaymentPrefs.get(this)

        // Aplicar regla:
        // Si hay PSE pendiente o pago de pase bloqueado -> NO se puede borrar (tipo 2)
        if (!txPSE.isNullOrEmpty() || hayPasePendienteLocal) {
            tipoDialogo = 2
        }

        if (tipoDialogo == 1) {
            val transaction = supportFragmentManager.beginTransaction()
            // Type 1 opens the delete confirmation fragment. Every other value goes to the
            // in-progress dialog.
            val newFragment = DialogBorrarCuenta().newInstance(1)
            transaction.add(newFragment, "dialogo_borrar")
            // Allowing state loss keeps the commit from throwing if the response arrives after the
            // activity state was saved.
            transaction.commitAllowingStateLoss()
        } else {
            dialogoTxCurso()
        }
    }

    /**
     * Cuando ocurre un error en la ejecucion del proceso:
     * oculta el diálogo de carga, muestra la pantalla de error y cierra la actividad.
     */
    fun mostrarAlgosalioMal() {
        Utils.ocultarDialogoCargando(this)
        startActivity(Utils.somethingWrong(this, "login", true))
        // Finishing removes this screen, so back from the error screen does not return to a
        // half-loaded profile.
        finish()
    }

    // =========================================================
// 🔧 Método que configura el soporte de edge-to-edge
// =========================================================
    private fun setupEdgeToEdge() {
        // Aplica espaciado interno dinámico según los insets del sistema (barras, teclado, etc.)
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyProfileInfo) { view, insets ->

            val systemBarsPadding = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // The bottom padding includes the IME, so the content is lifted above the keyboard
            // when it appears. The top is left at 0, so the layout draws under the status bar.
            val imeAndSystemBars = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )

            // Aplica espaciado izquierdo, derecho y adaptación del teclado si aparece
            view.updatePadding(
                left = systemBarsPadding.left,
                top = 0,
                right = systemBarsPadding.right,
                bottom = imeAndSystemBars.bottom
            )

            WindowInsetsCompat.CONSUMED
            // The lambda's value is its last expression, so these original insets are passed on to
            // child views.
            insets

        }
        // Ajusta el controlador de insets para determinar el color de los iconos en la barra de estado
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Dark status bar icons are used, matching a light background behind the status bar.
        windowInsetsController.apply { isAppearanceLightStatusBars = true }
    }


    // Muestra un dialog cuando pasa algo en la tx en curso
    fun dialogoTxCurso(){
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        val dialogView = inflater.inflate(R.layout.dialogo_borrar_cuenta, null)
        dialogBuilder.setView(dialogView)
        // The dialog cannot be dismissed by back or an outside tap. Only btn_entendido closes it.
        dialogBuilder.setCancelable(false)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val btnEntendido = dialogView.findViewById<Button>(R.id.btn_entendido)
        val lyBorrarCuenta = dialogView.findViewById<LinearLayout>(R.id.ly_borrar_cuenta)
        val lyTxEnCurso = dialogView.findViewById<LinearLayout>(R.id.ly_tx_curso)

        // The same layout holds both the delete and the in-progress sections. Only the in-progress
        // section is shown here.
        lyBorrarCuenta.visibility = View.GONE
        lyTxEnCurso.visibility = View.VISIBLE

        btnEntendido.setOnClickListener {
            dialog.dismiss()
        }
    }

}
