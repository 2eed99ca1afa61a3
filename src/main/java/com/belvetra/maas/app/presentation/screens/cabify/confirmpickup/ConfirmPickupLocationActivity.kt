/*
 * Lets the rider confirm or move the ride's pickup point, then re-quotes the fare and creates the
 * journey. Origin and destination are Gson JSON in encrypted prefs; the estimate and payment
 * method arrive as extras. A tapped map point is reverse-geocoded, and only a Bogotá address
 * becomes the pending pickup, shown as a pin dashed-lined to the origin. The request button
 * re-estimates with it, then opens the quote screen, asks the rider to accept a new fare, or saves
 * the pickup as origin and creates the journey. A 401 from either call refreshes the token once
 * per tap and restarts the fare check.
 */
package com.belvetra.maas.app.presentation.screens.cabify.confirmpickup

import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.edit
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.CreateEstimateJourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.CreateJourney
import com.belvetra.maas.app.data.models.classResponseObject.cabify.CreateJourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.EstimateJourney
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.databinding.ActivityConfirmPickupBinding
import com.belvetra.maas.app.presentation.screens.cabify.DondeQuieresIr
import com.belvetra.maas.app.presentation.screens.cabify.booking.RideBookingActivity
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.AddressNotFoundBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.ConfirmNewFareBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.PaymentMethodsInsufficientBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.servicequote.ServiceQuoteActivity
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.math.BigDecimal
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * getMapAsync in setupUI hands the map to onMapReady, the only place mapa is set. The pin code
 * uses mapa, and only map taps registered inside onMapReady reach it, so it always runs after mapa
 * exists.
 */
class ConfirmPickupLocationActivity : AppCompatActivity(), OnMapReadyCallback{
    /**
     * The estimate chosen on the previous screen. Its product id is matched against the fresh
     * quote and its total is compared with the new one; once the request goes ahead it is replaced
     * by the fresh estimate and passed on to booking.
     */
    private var select: EstimateJourney? = null
    /**
     * The payment method from the intent. Its cardId goes into the journey body, with 0 if absent,
     * and its numero is shown by the insufficient-funds sheet.
     */
    private var metodoSeleccionado: InformacionMetodoPago? = null
    private val gson by lazy { Gson() }
    /**
     * Origin and destination are stored here as Gson JSON under "origen" and "destino";
     * guardarNuevoOrigen overwrites "origen" with the confirmed pickup.
     */
    private val prefs by lazy { Utils.getEncryptedPrefs(this,"cabify") }

    /**
     * Reads and parses on every call, so after guardarNuevoOrigen it already returns the saved
     * pickup. A missing key gives null quietly; a parse failure also opens the error screen and
     * finishes before returning null.
     */
    private fun getOrigin(): Place? =
        prefs.getString("origen", null)
            ?.let { s ->
                runCatching { gson.fromJson(s, Place::class.java) }
                    .onFailure {
                        mostrarAlgoSalioMal()
                        Log.e("ConfirmPickupLocationActivity", "Error parseando 'origen' de prefs: $s", it) }
                    .getOrNull()
            }
    /**
     * Same rules as getOrigin; here it only feeds the destination coordinates of the fare
     * estimate.
     */
    private fun getDestination(): Place? =
        prefs.getString("destino", null)
            ?.let { s ->
                runCatching { gson.fromJson(s, Place::class.java) }
                    .onFailure {
                        mostrarAlgoSalioMal()
                        Log.e("ConfirmPickupLocationActivity", "Error parseando 'destino' de prefs: $s", it) }
                    .getOrNull()
            }
    private lateinit var binding: ActivityConfirmPickupBinding
    private lateinit var mapa: GoogleMap
    /**
     * originMarker is drawn once; pickupMarker and pickupLine are replaced on each accepted tap,
     * so at most one of each is on the map.
     */
    private var originMarker: Marker? = null
    private var pickupMarker: Marker? = null
    private var pickupLine: Polyline? = null

    /**
     * The three pending-pickup fields are set together only in handleGeocoderResult and cleared
     * together in showAddressNotFoundError. While null, the fare check falls back to the stored
     * origin.
     */
    private var currentPickupLat: Double? = null
    private var currentPickupLon: Double? = null
    private var currentPickupAddress: String? = null
    /**
     * True once a 401 has triggered a token refresh. It is reset on each request tap, so a second
     * 401 within the same tap goes to the error screen rather than looping.
     */
    private var reintentoToken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConfirmPickupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without extras, select and metodoSeleccionado stay null. The fare check then finds no
        // matching product and sends the rider to the quote screen.
        if (intent.extras!=null){
            select = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.extras?.getSerializable("select", EstimateJourney::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.extras?.getSerializable("select") as? EstimateJourney
            }

            metodoSeleccionado = if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.TIRAMISU){
                    intent.extras?.getSerializable("method",InformacionMetodoPago::class.java)
                }else{
                    @Suppress("DEPRECATION")
                    intent.extras?.getSerializable("method") as? InformacionMetodoPago
                }
        }

        // binding must be inflated first, since both setup steps read views from it.
        setupEdgeToEdge()
        setupUI()
        setupListener()
    }

    private fun setupUI() {
        val origen = getOrigin()
        binding.tvOrigin.text = origen?.direccion ?: ""

        // The MapView gets onCreate(null) here; the activity forwards its other lifecycle calls.
        // getMapAsync delivers the map later to onMapReady.
        binding.fragmentMap.onCreate(null)
        binding.fragmentMap.getMapAsync(this)
    }

    override fun onStart() {
        super.onStart()
        binding.fragmentMap.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentMap.onResume()
    }

    override fun onPause() {
        binding.fragmentMap.onPause()
        super.onPause()
    }

    override fun onStop() {
        binding.fragmentMap.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        binding.fragmentMap.onDestroy()
        super.onDestroy()
    }


    /**
     * Back gesture and back button both just finish, returning no result to the caller.
     */
    private fun setupListener() {
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        // Sends the rider back to edit the trip, passing a boolean extra so the stored trip prefs
        // are kept, and closes this screen.
        binding.btnChange.setOnClickListener {
            enviarEventoConfirmarPuntoRecogida(1)
            val i = Intent(this, DondeQuieresIr::class.java).apply {
                putExtra("KEEP_CABIFY_PREFS", true)
            }
            startActivity(i, Utils.getAnimation(this))
            finish()
        }

        // The connectivity check comes first; resetting the flag gives this tap its own single
        // token refresh.
        binding.btnRequest.setOnClickListener {
            enviarEventoConfirmarPuntoRecogida(2)
            if (!Utils.isConnected(this)){
                Utils.sinInternet(this, 2)
                return@setOnClickListener
            }
            reintentoToken = false
            validarTarifaAntesDeSolicitar()
        }
    }

    /**
     * On API 33+ the result arrives through a callback, possibly off the main thread;
     * handleGeocoderResult therefore switches to the UI thread itself. Below 33 the lookup runs
     * on a background thread, and its exceptions go to the not-found sheet on the UI thread.
     */
    private fun searchAddress(lat: Double, lon: Double) {
        val geocoder = Geocoder(this, Locale.getDefault())

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // At most one result is requested. An error is turned into an empty list, which ends
            // in the not-found sheet.
            geocoder.getFromLocation(lat, lon, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    handleGeocoderResult(addresses, lat, lon)
                }

                override fun onError(errorMessage: String?) {
                    handleGeocoderResult(emptyList(), lat, lon)
                }
            })
        } else {
            // The pre-33 call blocks, so it runs on the IO dispatcher inside lifecycleScope and is
            // cancelled with the activity.
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    @Suppress("DEPRECATION")
                    val addresses = geocoder.getFromLocation(lat, lon, 1)
                    // A null result is handled like no result.
                    handleGeocoderResult(addresses ?: emptyList(), lat, lon)
                } catch (e: Exception) {
                    runOnUiThread { showAddressNotFoundError() }
                }
            }
        }
    }

    /**
     * Only the first address counts, and only when its first line contains "Bogotá"; anything else
     * clears the pending pickup and shows the not-found sheet. It can run off the main thread, so
     * all state and view changes are posted to the UI thread.
     */
    private fun handleGeocoderResult(addresses: List<Address>, lat: Double, lon: Double) {
        try {
            if (addresses.isNotEmpty() && addresses[0].getAddressLine(0)?.contains("Bogotá") == true) {

                // Construir dirección
                var address = addresses[0].getAddressLine(0) ?: ""
                // Keeps at most the first two comma parts. "Calle 1 # 2-3, Chapinero, Bogotá,
                // Colombia" has 4 parts and becomes "Calle 1 # 2-3, Chapinero". "Calle 1, Bogotá"
                // has only 2, stays whole, and the replace below turns it into "Calle 1".
                val parts = address.split(",")
                if (parts.size > 2) address = parts[0] + "," + parts[1]
                val finalAddress = address.replace(", Bogotá", "")

                // Coordinates, address and pin are updated in one UI-thread block, so the fare
                // check never sees a half-set pickup.
                runOnUiThread {
                    currentPickupLat = lat
                    currentPickupLon = lon
                    currentPickupAddress = finalAddress

                    // Actualiza el texto del botón
                    binding.tvOrigin.text = finalAddress

                    // Dibuja/actualiza pin + línea en el mapa
                    showPickupPinWithLine(lat, lon)
                }

            } else {
                runOnUiThread {
                    showAddressNotFoundError()
                }
            }
        } catch (e: Exception) {
            // Any failure while reading the address falls back to the same not-found path.
            Log.d("TAG", "handleGeocoderResult: ${e.message}")
            runOnUiThread {
                showAddressNotFoundError()
            }
        }
    }

    /**
     * Draws the pending pickup, first removing the previous pin and line. The line always starts
     * at the origin stored in prefs, not at a previous pickup.
     */
    private fun showPickupPinWithLine(pickupLat: Double, pickupLon: Double) {
        // Limpiar anteriores para que solo quede 1 pin + 1 línea
        pickupMarker?.remove()
        pickupLine?.remove()

        val pickupPos = LatLng(pickupLat, pickupLon)
        // If no origin is stored, each coordinate falls back to 0.0.
        val originPos = LatLng(getOrigin()?.latitud ?: 0.0, getOrigin()?.longitud ?: 0.0)

        pickupMarker = mapa.addMarker(
            MarkerOptions()
                .position(pickupPos)
                .icon(vectorToBitmap(R.drawable.ic_pin, sizeDp = 24))
                .anchor(0.5f, 1.0f) // el "tip" del pin queda en la coordenada
        )

        pickupLine = mapa.addPolyline(
            PolylineOptions()
                .add(originPos, pickupPos)
                .width(6f)
                .color(Color.BLACK)
                .pattern(listOf(Dash(10f), Gap(8f))) // punteada
        )
    }

    /**
     * Lets the map draw under the system bars while keeping controls clear of them.
     */
    private fun setupEdgeToEdge() {
        // 1. Activar Edge-to-Edge
        enableEdgeToEdge()

        // 2. Dibujar detrás de las barras del sistema
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // =========================
        // ROOT: padding lateral e inferior
        // =========================
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val statusInsets = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // systemBars covers the navigation bar. Left, right and bottom become root padding,
            // and the top is left at 0 so the map reaches under the status bar.
            val navInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // padding con navInsets left/right/bottom y top = 0
            v.setPadding(
                navInsets.left,
                0,
                navInsets.right,
                navInsets.bottom
            )

            // =========================
            // Márgenes del botón atrás según barra de estado y recorte
            // =========================
            binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = statusInsets.top
                leftMargin = statusInsets.left
                rightMargin = statusInsets.right
            }

            // Light-status-bar appearance gives dark status icons over the map; it is reapplied
            // each time insets are dispatched.
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = true

            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    /**
     * Called from the request button and again after a token refresh from either request's 401. It
     * re-quotes the trip from the current pickup and decides among the quote screen, the new-fare
     * sheet, or saving the origin and creating the journey. The loading dialog shown here is
     * hidden on every exit path.
     */
    internal fun validarTarifaAntesDeSolicitar() {
        Utils.mostrarDialogCargando(this, "", 1)

        val origenActual = getOrigin()
        if (origenActual == null) {
            Utils.ocultarDialogoCargando(this)
            mostrarAlgoSalioMal()
            return
        }

        // 1) Coordenadas: si el usuario movió el pin, usamos las nuevas; si no, origen por defecto
        val originLat = currentPickupLat ?: origenActual.latitud
        val originLon = currentPickupLon ?: origenActual.longitud

        // 2) Dirección “legible”: si el usuario movió el pin, mandamos currentPickupAddress
        val effectiveAddress = currentPickupAddress ?: origenActual.direccion

        // JSON para cotizar
        val req = JSONObject()
        val originJson = JSONObject()
        val destTinationJson = JSONObject()

        try {
            // Service type 1 is also sent when the journey is created.
            req.put("typePrivateTransportService", 1)

            req.put("origin", originJson.apply {
                put("latitude", originLat)
                put("longitude", originLon)
            })

            req.put("destination", destTinationJson.apply {
                // org.json drops a key when put is given a null value, so without a stored
                // destination its latitude and longitude are left out of the body.
                put("latitude", getDestination()?.latitud)
                put("longitude", getDestination()?.longitud)
            })

        } catch (e: Exception) {
            // A failure while building the JSON hides the loading dialog and opens the error
            // screen.
            Utils.ocultarDialogoCargando(this)
            mostrarAlgoSalioMal()
            return
        }

        val request = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.backend.example/api/PrivateTransportationEstimate/CreateEstimateJourney",
            req,
            Response.Listener { response ->
                if (response == null) {
                    mostrarAlgoSalioMal()
                    return@Listener
                }

                Utils.ocultarDialogoCargando(this)

                // A parse that yields null is handled like an empty estimate list.
                val modelo = CreateEstimateJourneyResponse.fromJson(response.toString())

                // 2) Validar que exista data + estimatesJourney y que tenga al menos 1 item
                val estimates = modelo?.data?.estimatesJourney.orEmpty()
                if (estimates.isEmpty()) {
                    // === CAMBIAR A PANTALLA DE COTIZACIÓN ===
                    irAPantallaCotizacion()
                    return@Listener
                }

                // 3) Buscar el producto ELEGIDO por el usuario en "select" (id presente en product)
                val productoElegido = estimates.firstOrNull { it.product?.id == select?.product?.id }
                if (productoElegido == null) {
                    // === CAMBIAR A PANTALLA DE COTIZACIÓN === (no se encontró en la respuesta actual)
                    irAPantallaCotizacion()
                    return@Listener
                }

                // 4) Extraer total viejo y nuevo
                val oldAmount = select?.total?.amount
                val newAmount = productoElegido.total?.amount

                // 5) Si el monto cambió → abrir BottomSheet de confirmación y RETORNAR
                if (oldAmount != null && newAmount != null && oldAmount != newAmount) {
                    // === MOSTRAR BOTTOMSHEET NUEVA TARIFA ===
                    showNewFareBottomSheet(
                        newAmount = newAmount,
                        productoElegido = productoElegido,
                        origenActual = origenActual,
                        originLat = originLat,
                        originLon = originLon,
                        address = effectiveAddress
                    )
                    return@Listener
                }

                // 6) Si el monto es igual → guardar por si cambió algo más y pedir
                select = productoElegido

                // Guarda también si cambió (ej direccion/lat/lon) aunque el precio sea igual
                guardarNuevoOrigen(origenActual, originLat, originLon, effectiveAddress)

                solicitarServicio()
            },
            Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(this)
                // The error body is stored only when the server answered; otherwise the shared
                // error text is cleared.
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }

                when (error.networkResponse?.statusCode) {
                    // On 401 the token is refreshed and the whole validation is repeated once. If
                    // the refresh fails, nothing further happens, since the loading dialog is
                    // already hidden. The coroutine is tied to lifecycleScope and is cancelled with
                    // the activity.
                    401 -> if (!reintentoToken) {
                        reintentoToken = true
                        lifecycleScope.launch {
                            val okToken = refrescarToken()
                            if (okToken) {
                                validarTarifaAntesDeSolicitar()
                            }
                        }
                    } else mostrarAlgoSalioMal()
                    // 403 shows the session modal instead of the error screen.
                    403 -> Utils.modalSesionInciada(this)
                    else -> mostrarAlgoSalioMal()
                }
            }
        ) {
            // Headers are built when Volley asks for them, so a request created after a refresh
            // carries the new token.
            override fun getHeaders(): MutableMap<String, String> = headers()
        }

        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    // === SOLICITAR SERVICIO ===
    fun solicitarServicio() {
        val json = try {
            crearJsonSolicitud()
        } catch (e: Exception) {
            mostrarAlgoSalioMal()
            null
        }

        if (json == null) {
            mostrarAlgoSalioMal()
            return
        }
        // The dialog is shown again; the fare check hid its own before calling here.
        Utils.mostrarDialogCargando(this,"",1)
        Log.d("TAG", "solicitarServicio: $json")
        val request = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.backend.example/api/PrivateTransportationJourney/CreateJourney",
            json,
            Response.Listener { response ->
                if (response == null){
                    mostrarAlgoSalioMal()
                    return@Listener
                }

                val modelo = CreateJourneyResponse.fromJson(response.toString())
                Log.d("TAG", "solicitarServicio: $response")

                // Success depends on the httpCode inside the body, 200 or 201, not only on the
                // HTTP status. Any other code goes to the error screen.
                if (modelo?.data!= null){
                    if (modelo.data.httpCode==200 || modelo.data.httpCode == 201){
                        Utils.ocultarDialogoCargando(this)
                        onSearchDriver(modelo.data.createJourneyResponse)
                    }else{
                        mostrarAlgoSalioMal()
                        return@Listener
                    }
                }else{
                    mostrarAlgoSalioMal()
                }
            },
            Response.ErrorListener { error ->
                val bodyBytes = error.networkResponse?.data ?: ByteArray(0)
                val body = String(bodyBytes, Charsets.UTF_8)

                Log.d("TAG", "solicitarServicio: $body")

                Utils.ocultarDialogoCargando(this)
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                when (error.networkResponse?.statusCode) {
                    // A 401 here restarts the whole fare check rather than only this call, so a
                    // fare that changed meanwhile still goes through the confirmation sheet.
                    401 ->if (!reintentoToken) {
                        reintentoToken = true
                        lifecycleScope.launch {
                            val okToken = refrescarToken()
                            if (okToken) {
                                validarTarifaAntesDeSolicitar()
                            }
                        }

                    } else mostrarAlgoSalioMal()
                    // A 500 from journey creation is shown as insufficient funds on the selected
                    // card.
                    500 ->{
                        showMethodsInsufficient()
                    }
                    403 -> Utils.modalSesionInciada(this)
                    else -> mostrarAlgoSalioMal()
                }
            }
        ) {
            // The same four headers that headers() builds.
            override fun getHeaders(): MutableMap<String, String> {
                val header:HashMap<String,String> = hashMapOf()
                header["Content-Type"] = "application/json"
                header["Localization"] = "Bogota"
                header["Authorization"] = Model.accesToken
                header["Firmware"] = Model.firmware
                return header
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    // === GUARDAR NUEVO ORIGEN ===
    private fun guardarNuevoOrigen(
        origenActual: Place,
        originLat: Double,
        originLon: Double,
        address: String?
    ) {
        // 1) Tomamos el origen actual (por defecto) que ya tienes
        val origenBase: Place = origenActual

        // 2) Creamos una copia SOLO de la dirección / coordenadas
        val origenNuevo = origenBase.copy(
            direccion = address,
            latitud = originLat,
            longitud = originLon
        )

        // 3) Lo guardamos en prefs como "origen"
        prefs.edit {
            // The core-ktx edit block applies the change without committing synchronously.
            putString("origen", gson.toJson(origenNuevo))
        }
    }

    // === IR A PANTALLA DE COTIZACIÓN ===
    private fun irAPantallaCotizacion() {
        val intent1 = Intent(this@ConfirmPickupLocationActivity, ServiceQuoteActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        }
        startActivity(intent1, Utils.getAnimation(this))
        finish()
    }

    /**
     * Any exception makes it return null. For example, a missing "origen" gives Gson null for the
     * empty string, and reading its address throws, so the caller opens the error screen.
     */
    fun crearJsonSolicitud(): JSONObject? {
        return try {
            val gson = Gson()
            val prefs = Utils.getEncryptedPrefs(this, "cabify")

            val origenJson  = prefs.getString("origen", "")
            val destinoJson = prefs.getString("destino", "")

            val origen = gson.fromJson(origenJson, Place::class.java)
            val destino = gson.fromJson(destinoJson, Place::class.java)
            // 0 stands for no selected card.
            val cardId = metodoSeleccionado?.cardId ?: 0

            // === ORIGEN ===
            val originJson = org.json.JSONObject().apply {
                put("address", origen.direccion)
                // JSONObject.NULL keeps the key with an explicit null, unlike a Kotlin null, which
                // drops the key.
                put("numberAddress", JSONObject.NULL)
                // City and country are fixed for the origin; the destination sends them as
                // explicit nulls.
                put("city", "Bogota")
                put("country", "Colombia")
                put("instructionsDriver", JSONObject.NULL)
                put("latitude", origen.latitud)
                put("longitude", origen.longitud)
            }

            // === DESTINO ===
            val destinationJson = org.json.JSONObject().apply {
                put("address", destino.direccion)
                put("numberAddress", JSONObject.NULL)
                put("city", JSONObject.NULL)
                put("country", JSONObject.NULL)
                put("instructionsDriver", JSONObject.NULL)
                put("latitude", destino.latitud)
                put("longitude", destino.longitud)
            }

            // === REQUEST ROOT ===
            org.json.JSONObject().apply {
                put("typePrivateTransportService", 1)
                // Product id and name come from select, which by now holds the fresh estimate.
                put("productJourney", select?.product?.id)
                put("serviceType", select?.product?.name)
                put("approximateDistance", select?.distance.toString())
                put("approximateDuration", select?.duration.toString())
                put("reason", JSONObject.NULL)
                put("origin", originJson)
                put("destination", destinationJson)
                // The amount is truncated to an integer string, e.g. 15400.75 becomes "15400".
                put("estimatedAmount", select?.total?.amount?.toInt().toString())
                put("commission", 0)
                put("currencyCode", "COP")
                put("route", select?.route)
                put("customerCardId", cardId)
                put("ipUser", Model.ipDevice)
            }

        } catch (ex: Exception) {
            null
        }
    }

    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }

    /**
     * Hands the estimate and the returned journey reference to the booking screen, then finishes
     * so back does not return here.
     */
    private fun onSearchDriver(data: CreateJourney?) {
        val journeyReference = data?.journeyReference
        val typePrivateTransportService = data?.typePrivateTransportService

        val i = Intent(this,RideBookingActivity::class.java)
        i.putExtra("select",select)
        i.putExtra("journeyReference",journeyReference)
        i.putExtra("typePrivateTransportService",typePrivateTransportService)
        startActivity(i, Utils.getAnimation(this))
        finish()
    }

    private fun showMethodsInsufficient(){
        // The tag check stops a second sheet from stacking when the error repeats.
        if (supportFragmentManager.findFragmentByTag("PaymentMethodsInsufficientBottomSheetFragment")!=null){
            return
        }

        Log.d("TAG", "showMethodsInsufficient: $metodoSeleccionado")
        // Change returns RESULT_OK with "actualizar" set to true before closing; close finishes
        // with no result set.
        PaymentMethodsInsufficientBottomSheetFragment(
            lastNumber = metodoSeleccionado?.numero ?: "",
            onChange = {
                enviarEventoAnalyticsSaldoTarjetaInsuficiente()
                enviarEventoCleverSaldoTarjetaInsuficiente(1)
                val i = Intent()
                i.putExtra("actualizar", true)
                setResult(RESULT_OK, i)
                finish()
            },
            onClose = {
                enviarEventoCleverSaldoTarjetaInsuficiente(2)
                finish()
            }
        ).show(supportFragmentManager, "PaymentMethodsInsufficientBottomSheetFragment")
    }

    /**
     * Drops the pending pickup and its pin and line, so the next request uses the stored origin.
     * The reset runs before the tag check, so state is cleared even when the sheet is already
     * showing.
     */
    private fun showAddressNotFoundError(){
        // limpiar visual (pin + línea)
        pickupMarker?.remove()
        pickupLine?.remove()
        pickupMarker = null
        pickupLine = null


        // limpiar estados
        currentPickupLat = null
        currentPickupLon = null
        currentPickupAddress = null

        // UI: volver al texto del origen por defecto
        binding.tvOrigin.text = getOrigin()?.direccion ?: ""


        if (supportFragmentManager.findFragmentByTag("AddressNotFoundBottomSheetFragment") != null) return

        AddressNotFoundBottomSheetFragment(
            onEditLocation = {
                // IR A CAMBIAR EL A DONDE VOY A IR
                val i = Intent(this, DondeQuieresIr::class.java).apply {
                    putExtra("KEEP_CABIFY_PREFS", true)
                }
                startActivity(i, Utils.getAnimation(this))
                finish()
            },
            onPreviousLocation = {
                // USAR LA UBICACIÓN ANTERIOR: el origen ya quedó restablecido; la hoja solo se cierra y el
                // usuario pide con el botón de siempre
            }
        ).show(supportFragmentManager, "AddressNotFoundBottomSheetFragment")
    }

    /**
     * Asks the rider to accept a changed fare. Accept repeats the same-fare steps with the values
     * captured at quote time: adopt the fresh estimate, save the origin, create the journey.
     * Cancel opens the quote screen.
     */
    private fun showNewFareBottomSheet(
        newAmount: BigDecimal,
        productoElegido: EstimateJourney,
        origenActual: Place,
        originLat: Double,
        originLon: Double,
        address: String?
    ) {
        if (supportFragmentManager.findFragmentByTag("ConfirmNewFareBottomSheetFragment") != null) return

        // The amount is truncated to an integer before formatting for display.
        ConfirmNewFareBottomSheetFragment(
            amountText = UtilsMaass.GetHeightResponsive.formatNumberMoney(newAmount.toInt()),
            onAccept = {
                // === ACEPTAR → ACTUALIZAR "select" + GUARDAR ORIGEN (por defecto + nuevo) + PEDIR ===
                select = productoElegido
                guardarNuevoOrigen(origenActual, originLat, originLon, address)
                solicitarServicio()
            },
            onCancel = {
                // === CAMBIAR A OTRA TARIFA ===
                irAPantallaCotizacion()
            }
        ).show(supportFragmentManager, "ConfirmNewFareBottomSheetFragment")
    }

    // === MOSTRAR ALGO SALIÓ MAL ===
    private fun mostrarAlgoSalioMal() {
        // The shared failure exit: hides the loading dialog, opens the generic error screen and
        // closes this one.
        Utils.ocultarDialogoCargando(this)
        val i = Utils.somethingWrong(this, "login", true)
        startActivity(i, Utils.getAnimation(this))
        finish()
    }

    /**
     * Used by the fare estimate request; Model.accesToken is read on each call, so it reflects any
     * refresh.
     */
    fun headers(): HashMap<String,String>{
        val header:HashMap<String,String> = hashMapOf()
        header["Content-Type"] = "application/json"
        header["Localization"] = "Bogota"
        header["Authorization"] = Model.accesToken
        header["Firmware"] = Model.firmware
        return header
    }

    /**
     * Suspends until the session refresh callback fires and resumes with its boolean. Cancelling
     * lifecycleScope cancels the wait.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { cont ->
        ApiMaas().fetchSesionAuth { ok -> cont.resume(ok) }
    }

    /**
     * Type 1 is the change button, any other value the request button; each tap goes to both
     * trackers.
     */
    private fun enviarEventoConfirmarPuntoRecogida(tipoEvento:Int){
        enviarEventoAnalyticsConfirmarPuntoRecogida(tipoEvento)
        enviarEventoCleverConfirmarPuntoRecogida(tipoEvento)
    }

    private fun enviarEventoCleverConfirmarPuntoRecogida(tipoEvento:Int){
        val bundle = hashMapOf<String,String>()
        bundle["Screen Name"] = "Taxi_confirmar_punto"
        bundle["Boton"] = if (tipoEvento==1) "Cambiar" else "Solicitar"
        Utils.addEventClevertap2(this,"Taxi_confirmar_punto",bundle)
    }

    /**
     * The same mapping as the other event helper, with different labels for this tracker.
     */
    private fun enviarEventoAnalyticsConfirmarPuntoRecogida(tipoEvento: Int){
        val bundle = Bundle()
        bundle.putString("Taxi_maas",if (tipoEvento==1) "Modificar recogida" else "Solicitar recogida")
        Utils.agregarEventoAnalytics("Taxi_confirmar_punto",bundle)
    }

    private fun enviarEventoAnalyticsSaldoTarjetaInsuficiente(){
        val bundle = Bundle()
        bundle.putString("Taxi_maas", "Escoger otro metodo de pago")
        Utils.agregarEventoAnalytics("Taxi_saldo_insuficiente",bundle)
    }

    /**
     * Type 1 means the rider chose to change payment method, any other value means closing the
     * sheet.
     */
    private fun enviarEventoCleverSaldoTarjetaInsuficiente(tipoEvento: Int){
        val bundle =hashMapOf<String,String>()
        bundle["Screen Name"] = "Taxi_saldo_insuficiente"
        bundle["Boton"] = if (tipoEvento==1) "cambiar_metodo" else "cerrar"
        Utils.addEventClevertap2(this,"Taxi_saldo_insuficiente",bundle)
    }

    /**
     * Builds the map once: origin dot, camera and tap handlers. The tap handlers are what make
     * pickup selection possible.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap

        mapa.uiSettings.isZoomControlsEnabled = false
        mapa.uiSettings.isMapToolbarEnabled = false

        // A point-of-interest tap goes through the same geocoding path as a plain map tap.
        mapa.setOnPoiClickListener { poi ->
            // poi.name y poi.latLng
            searchAddress(poi.latLng.latitude, poi.latLng.longitude)
        }

        // Each missing origin coordinate falls back to 0.0.
        val origenPos = LatLng(getOrigin()?.latitud ?: 0.0, getOrigin()?.longitud ?: 0.0)

        originMarker = mapa.addMarker(
            MarkerOptions()
                .position(origenPos)
                .icon(vectorToBitmap(R.drawable.ic_blue_point))
                .anchor(0.5f, 0.5f) // centra el marcador (no queda “colgado”)
        )

        // Zoom 17 centers the camera close in on the origin.
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(origenPos, 17f))

        // Para que el usuario pueda mover el pin de entrada y tocar el mapa:
        mapa.setOnMapClickListener { latLng ->
            searchAddress(latLng.latitude, latLng.longitude)
        }
    }

    /**
     * Renders a drawable to a bitmap sizeDp wide, keeping its aspect ratio. With sizeDp 24 at
     * density 2.0, width is 48 px; a 20 by 30 drawable gives height 30 * 48 / 20 = 72 px.
     */
    private fun vectorToBitmap(@DrawableRes resId: Int, sizeDp: Int = 36): com.google.android.gms.maps.model.BitmapDescriptor {
        val density = resources.displayMetrics.density

        val drawable = AppCompatResources.getDrawable(this, resId)!!
        // A drawable with no intrinsic size is treated as 48 by 48.
        val originalW = drawable.intrinsicWidth.takeIf { it > 0 } ?: 48
        val originalH = drawable.intrinsicHeight.takeIf { it > 0 } ?: 48

        val targetW = (sizeDp * density).toInt()
        val targetH = ((originalH.toFloat() * targetW / originalW)).toInt()

        val bitmap = createBitmap(targetW, targetH)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, targetW, targetH)
        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
