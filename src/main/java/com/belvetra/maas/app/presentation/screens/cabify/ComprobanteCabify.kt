/*
 * Shows the receipt for one private-transport journey. onCreate reads the journey reference and
 * service type from the intent, then getJourneyDetail sends an authorized Volley GET and passes
 * the parsed data to loadUI, which fills the bound views. A loading dialog opens before the
 * request and is hidden either at the end of loadUI or by mostrarAlgoSalioMal. A null response, an
 * unparsable body, null data and an HTTP error all go to mostrarAlgoSalioMal, which replaces this
 * screen with an error screen. formatDateTime and formatTime turn server timestamps into
 * Bogotá-zone text and fall back to the raw string when parsing fails.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.databinding.ActivityComprobanteCabifyBinding
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.util.Utils
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.Locale
import org.json.JSONObject

class ComprobanteCabify : AppCompatActivity() {

    private lateinit var binding: ActivityComprobanteCabifyBinding
    /**
     * Read from the intent in onCreate; it is interpolated into the request URL as is, so a
     * missing extra becomes the text "null" in the query.
     */
    private var journeyReference: String? = null
    /**
     * Used as a path segment of the detail URL; defaults to 1 when the intent carries no such
     * extra.
     */
    private var typePrivateTransportService : Int = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComprobanteCabifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The extras must be read before getJourneyDetail, because that method builds its URL from
        // both fields.
        journeyReference = intent.getStringExtra("journeyReference")
        typePrivateTransportService = intent.getIntExtra("typePrivateTransportService",1)

        botones()
        setupEdgeToEdge()
        getJourneyDetail()
    }

    /**
     * Configura el clic listener para los botones de navegación y acción.
     */

    fun botones() {
        // The callback is registered with enabled = false, so the dispatcher skips it until
        // something enables it, and back presses use the default handling.
        onBackPressedDispatcher.addCallback(this, false) {
            enviarEventoCerrarComprobante()
            finish()
        }

        // Routes the on-screen back button through the same dispatcher as the system back gesture,
        // so both behave the same way.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // The close button always sends both close events before finishing.
        binding.btnClose.setOnClickListener {
            enviarEventoCerrarComprobante()
            finish()
        }
    }

    fun getJourneyDetail() {
        Utils.mostrarDialogCargando(this, "", 1)

        val url =
            "https://api.example/api/PrivateTransportationJourney/GetJourneyDetail/$typePrivateTransportService?journeyReference=$journeyReference&activeJourney=false"

        val listener = Response.Listener<JSONObject> { response ->
            if (response != null) {
                val jsonString = response.toString()
                val apiResponse = GetJourneyDetailResponse.fromJson(jsonString)

                if (apiResponse != null) {
                    loadUI(apiResponse.data)
                } else {
                    mostrarAlgoSalioMal()
                }
            } else {
                mostrarAlgoSalioMal()
            }
        }

        // A response with a body is stored through Utils.guardarErrorHttp. A pure network failure
        // has no networkResponse, so Model.errorHttp is cleared instead. The catch makes sure a
        // throw while storing still leads to the error screen.
        val errorListener = Response.ErrorListener { error ->
            try {
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                mostrarAlgoSalioMal()
            } catch (e: Exception) {
                mostrarAlgoSalioMal()
            }
        }

        val jsonObjectRequest = object : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
            // Volley asks for headers when it sends the request, so the current Model.accesToken
            // is used at that time, not when the request object was built.
            override fun getHeaders(): MutableMap<String, String> {
                val headers = HashMap<String, String>()
                headers["Content-Type"] = "application/json"
                headers["Localization"] = "Bogota"
                headers["Authorization"] = Model.accesToken
                headers["Firmware"] = Model.firmware
                return headers
            }
        }

        // Volley delivers listener callbacks on the main thread, so loadUI can touch views
        // directly.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    private fun loadUI(data: GetJourneyDetailResponse.JourneyDetailData?) {
        if (data == null) {
            mostrarAlgoSalioMal()
            return
        }

        val vehicleDetail = data.vehicleDetail
        val journeyStatus = data.journeyStatus

        // Any status other than COMPLETED, including a null status, is treated as a cancelled
        // trip.
        val isCanceled = journeyStatus != GetJourneyDetailResponse.JourneyStatus.COMPLETED

        if (isCanceled) {
            binding.imageInicio.setImageResource(R.drawable.emoji_error)
            binding.tvTitulo.text = "¡Servicio Cancelado!"
            binding.tvTitulo.setTextColor(ContextCompat.getColor(this, R.color.color_edit_text))
        } else {
            binding.imageInicio.setImageResource(R.drawable.emoji_check)
            binding.tvTitulo.text = getString(R.string.servicio_finalizado)
            binding.tvTitulo.setTextColor(ContextCompat.getColor(this, R.color.color_edit_text))
        }

        binding.tvFecha.text = formatDateTime(data.createDate)
        // For cancelled trips the plate, reference and start and end times all show "--" instead
        // of server values.
        binding.tvConductor.text = if (isCanceled) "--" else vehicleDetail?.vehiclePlateNumber
        binding.tvTranx.text = if (isCanceled) "--" else data.referenceJourneyPlatform
        binding.tvInicioViaje.text = if (isCanceled) "--" else formatTime(data.startAt)
        binding.tvFinViaje.text = if (isCanceled) "--" else formatTime(data.terminatedAt)

        val isCanceledWithPenalty = journeyStatus == GetJourneyDetailResponse.JourneyStatus.CANCELED_WITH_PENALTY

        // toInt truncates decimals, so an estimate of 12500.9 displays as 12500. A cancelled trip
        // shows 0 here even when a penalty is charged.
        binding.tvTarifaViaje.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(if (isCanceled) 0 else data.estimatedAmount?.toInt() ?: 0)
        // The penalty row appears only for CANCELED_WITH_PENALTY. Its amount comes from
        // totalAmount, not estimatedAmount.
        binding.lyTarifaCancelacion.visibility = if (isCanceledWithPenalty) View.VISIBLE else View.GONE
        if (isCanceledWithPenalty) binding.tvTarifaCancelacion.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(data.totalAmount?.toInt() ?: 0)

        // Becomes null, so the view shows no text, when the response has no payment method.
        binding.tvCuentaPago.text = data.paymentMethod?.let {
            it.cardLastNumber
        }

        val convertirFranquicia = ModelUtils.convertirFranquicia(data.paymentMethod?.cardBrand)

        when (convertirFranquicia) {
            FRANQUICIA.VISA -> {
                binding.imgMedioPago.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.logo_visa))
                binding.imgMedioPago.visibility = View.VISIBLE
            }
            FRANQUICIA.MASTER -> {
                binding.imgMedioPago.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.logo_mastercard))
                binding.imgMedioPago.visibility = View.VISIBLE
            }
            FRANQUICIA.AMERICAN -> {
                binding.imgMedioPago.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.logo_american_express))
                binding.imgMedioPago.visibility = View.VISIBLE
            }
            else -> {
                // INVISIBLE rather than GONE keeps the logo's space, so the layout does not shift
                // for unknown or missing card brands.
                binding.imgMedioPago.visibility = View.INVISIBLE
            }
        }

        // The loading dialog is hidden only here on success; every failure path hides it in
        // mostrarAlgoSalioMal.
        binding.tvValor.text = UtilsMaass.GetHeightResponsive.formatNumberMoney(data.displayAmount)

        Utils.ocultarDialogoCargando(this)
    }


    /**
     * Formatea una cadena de fecha y hora a un formato legible en español.
     */
    fun formatDateTime(dateTimeString: String?): String {
        if (dateTimeString.isNullOrBlank()) {
            return getString(R.string.no_disponible)
        }

        return try {
            val zone = ZoneId.of("America/Bogota")

            // The date part yyyy-MM-dd fills indices 0 to 9, with hyphens at 4 and 7. Searching
            // from index 10 therefore finds only an offset sign in the time part, or a trailing Z.
            val fechaHora: ZonedDateTime = if (
                dateTimeString.endsWith("Z") ||
                dateTimeString.indexOf('+', 10) != -1 ||
                dateTimeString.indexOf('-', 10) != -1
            ) {
                // This branch converts from UTC, so a value at 15:00Z shows as 10:00 a.m. in
                // Bogotá, which is UTC−5. The branch below only attaches the zone and keeps the
                // clock time unchanged.
                Instant.parse(dateTimeString).atZone(zone)
            } else {
                // Sin zona horaria: se interpreta como hora de Bogotá
                LocalDateTime.parse(dateTimeString, DateTimeFormatter.ISO_LOCAL_DATE_TIME)
                    .atZone(zone)
            }

            val fechaFormatter = DateTimeFormatter.ofPattern("d 'de' MMMM 'de' yyyy", Locale("es", "CO"))
            val horaFormatter = DateTimeFormatter.ofPattern("hh:mm a", Locale("es", "CO"))

            val fecha = fechaHora.format(fechaFormatter)
            // The replacements normalise the es-CO day-period marker. "a. m." is replaced before
            // "a. m", because running the shorter pattern first would turn "a. m." into "a.m.."
            // with a doubled dot.
            val hora = fechaHora.format(horaFormatter)
                .replace("a. m.", "a.m.")
                .replace("p. m.", "p.m.")
                .replace("a. m", "a.m.")
                .replace("p. m", "p.m.")

            "$fecha - Hora: $hora"
        } catch (e: Exception) {
            Log.e("TAG", "formatDateTime: ${e.message}", e)
            // On any parse failure, the unformatted server string is shown rather than an error
            // text.
            dateTimeString
        }
    }

    fun formatTime(timeString: String?): String {
        if (timeString.isNullOrBlank()) {
            return getString(R.string.no_disponible)
        }
        return try {
            // ISO_LOCAL_DATE_TIME rejects strings with a Z or an offset, so those fall to the
            // catch block and are shown raw. Output uses Locale.US, giving for example "3:05 PM",
            // unlike the es-CO style in formatDateTime.
            val localDateTime = LocalDateTime.parse(timeString)
            val hourFormatter = DateTimeFormatter.ofPattern("h:mm a", Locale.US)
            localDateTime.atZone(ZoneId.of("America/Bogota")).format(hourFormatter)
        } catch (e: Exception) {
            Log.e("TAG", "formatTime: ${e.message}")
            timeString
        }
    }

    private fun mostrarAlgoSalioMal() {
        Utils.ocultarDialogoCargando(this)
        // finish runs right after the error screen starts, so this receipt does not stay on the
        // back stack.
        val intent = Utils.somethingWrong(this, "login", true)
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    private fun setupEdgeToEdge() {
        enableEdgeToEdge()
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is left at 0, so the content draws under the status bar while the side
            // and bottom insets are padded. The insets are returned unconsumed so that child views
            // still receive them.
            view.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        // true asks for dark status-bar icons, suited to a light background under the bar.
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Sends the analytics event first and then the CleverTap event, both before finish is called
     * by the callers.
     */
    private fun enviarEventoCerrarComprobante() {
        enviarEventoAnalyticsCerrarComprobante()
        enviarEventoCleverTapCerrarComprobante()
    }

    private fun enviarEventoCleverTapCerrarComprobante() {
        val mapCleverTap: MutableMap<String, String> = HashMap()
        mapCleverTap["Screen Name"] = "Taxi_factura_viaje"
        mapCleverTap["Boton"] = "Cerrar"
        Utils.addEventClevertap2(this, "Taxi_factura_viaje", mapCleverTap)
    }

    private fun enviarEventoAnalyticsCerrarComprobante() {
        val bundle = Bundle()
        bundle.putString("Taxi_maas", "Cerrar factura")
        Utils.agregarEventoAnalytics("Taxi_historial", bundle)
    }
}
