/*
 * Shows a map and a list of trip price estimates between an origin and a destination, lets the
 * user pick a vehicle option and a payment card, and then opens pickup confirmation. Origin and
 * destination are JSON Place strings in encrypted prefs, read again each time they are needed, so
 * swapping or editing them only means rewriting prefs and reloading. On entry, onGetS3Cabify
 * downloads a JSON config. Only after that succeeds does estimateJourney query prices, fill
 * vehicleOptionsAdapter and draw the first route on the map. Card data reaches the screen through
 * the presenter's mostrarTarjetas, and every selection change ends in updateButtonState. Results
 * from the payment and pickup screens come back through one shared launcher, contract.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.toColorInt
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.CreateEstimateJourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.EstimateJourney
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.databinding.ActivityServiceQuoteBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response
import com.belvetra.maas.app.presentation.screens.cabify.DondeQuieresIr
import com.belvetra.maas.app.presentation.screens.cabify.confirmpickup.ConfirmPickupLocationActivity
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.PaymentMethodsBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.servicequote.adapters.VehicleOptionsAdapter
import com.belvetra.maas.app.presentation.screens.cabify.servicequote.mvp.InterfacesServiceQuote
import com.belvetra.maas.app.presentation.screens.cabify.servicequote.mvp.PresenterServicesQuotes
import com.belvetra.maas.app.presentation.screens.cabify.utils.CabifyUtils
import com.belvetra.maas.app.presentation.screens.cabify.utils.PolylineCodec
import com.belvetra.maas.app.presentation.screens.cabify.utils.PopTip
import com.belvetra.maas.app.presentation.screens.payments.PaymentMethodsActivity
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.dialogs.BottomSheetDialogPaymentMethod
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.text.Normalizer
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class ServiceQuoteActivity : AppCompatActivity(), InterfacesServiceQuote.ViewServiceQuote, OnMapReadyCallback {
    /**
     * Built when the activity is constructed, but its lambdas only run on user taps, after
     * onCreate. A tap stores the option, recomputes the button style, redraws that option's route
     * if it has one, and logs the product name.
     */
    private val vehicleOptionsAdapter = VehicleOptionsAdapter(
        onItemClick = { opt, pos ->
            selectedOption = opt
            selectedPos = pos
            updateButtonState()
            opt.route?.let { drawCabifyRoute(it) }
            val nombreSeleccion = opt.product?.name.orEmpty()
            enviarEventoOpcionSeleccionada(nombreSeleccion)
        },
        onInfoClick = { _, anchor -> showToolTip(anchor) }
    )

    /**
     * Inflated lazily on first access, which is setContentView in onCreate. Every view access in
     * this class goes through this one instance.
     */
    private val binding by lazy { ActivityServiceQuoteBinding.inflate(layoutInflater) }

    /**
     * Prefs store named "cabify". It holds the "origen" and "destino" keys that the Place getters,
     * swapOriginDestination and the analytics events read.
     */
    private val prefs by lazy { Utils.getEncryptedPrefs(this, "cabify") }
    private val gson by lazy { Gson() }
    /**
     * A missing key returns null quietly. JSON that Gson cannot parse also returns null, but it
     * first opens the error screen and finishes this activity.
     */
    private fun getOrigin(): Place? {
        val json = prefs.getString("origen", null)
        return json?.let {
            runCatching { gson.fromJson(it, Place::class.java) }
                .onFailure {
                    mostrarAlgoSalioMal()
                    Log.e("ServiceQuoteActivity", "Error parseando 'origen' de prefs: $json", it)
                }
                .getOrNull()
        }
    }

    /**
     * Same contract as getOrigin, for the "destino" key.
     */
    private fun getDestination(): Place? {
        val json = prefs.getString("destino", null)
        return json?.let {
            runCatching { gson.fromJson(it, Place::class.java) }
                .onFailure {
                    mostrarAlgoSalioMal()
                    Log.e("ServiceQuoteActivity", "Error parseando 'destino' de prefs: $json", it)
                }
                .getOrNull()
        }
    }

    private var selectedPos = 0
    private var selectedOption: EstimateJourney? = null
    /**
     * Stays null until the presenter delivers cards. A non-null empty list is the only case in
     * which updateButtonState enables the button without a chosen card.
     */
    private var listadoTarjetasLocales: ArrayList<InformacionMetodoPago>? = null
    private lateinit var presenter: PresenterServicesQuotes
    /**
     * Index into listadoTarjetasLocales; -1 means no card is chosen. onCreate sets it to -1 before
     * any cards arrive.
     */
    private var indexSeleccionado: Int = 0
    /**
     * Passed as-is to the payment-method bottom sheet; only mostrarTarjetas updates it.
     */
    private var tarjetasNoDisponible: Boolean = false
    private var indexBack: Int = -1
    /**
     * The card that btnRequest needs before it can go to pickup confirmation; null sends the user
     * to add a payment method instead.
     */
    private var metodoSeleccionado: InformacionMetodoPago? = null
    /**
     * Ensures showCancelInfoCard posts only one delayed auto-hide at a time; hideCancelInfoCard
     * clears it.
     */
    private var hideCancelCardPosted = false
    /**
     * Allows one session refresh per estimate attempt. A successful response resets it, so a later
     * 401 can refresh again.
     */
    private var tokenRefrescado = false

    // Mapa
    private lateinit var mapa: GoogleMap
    /**
     * Map overlays for the current route. drawCabifyRoute removes them before adding new ones, so
     * at most one route is ever shown.
     */
    private var originMarker: Marker? = null
    private var destMarker: Marker? = null
    private var routePolyline: Polyline? = null
    /**
     * Holds a route that arrived before onMapReady. A newer one overwrites it, so only the latest
     * is drawn once the map exists.
     */
    private var pendingRoute: String? = null

    /**
     * A single launcher serves both ConfirmPickupLocationActivity and PaymentMethodsActivity. It
     * ignores every result except RESULT_OK.
     */
    private val contract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // The double-bang means a RESULT_OK without a data Intent throws here.
                val actualizarMetodos = result.data!!.getBooleanExtra("actualizar", false)

                if (actualizarMetodos) {
                    // Si pidieron refrescar, recargo los métodos de pago
                    presenter.cargarTarjetas(true)
                } else if (!listadoTarjetasLocales.isNullOrEmpty()) {
                    // Si la lista ya viene con datos, simplemente abro el BottomSheet
                    abrirBottonMetodosdePagoCabify()
                } else {
                    // Si no….. vuelvo a abrir el BottomSheet genérico
                    showPaymentMethodsBottomSheet()
                }
            }
        }

    /**
     * Scoped to this activity; supplies the download URL for the config file.
     */
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()

    /**
     * The order matters. setupUI requests the map before any route can be drawn, and onGetS3Cabify
     * shows the loading dialog that later steps hide. The estimate request only starts from inside
     * onGetS3Cabify's success path.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        indexSeleccionado = -1
        presenter = PresenterServicesQuotes(this, this)

        // mostrar card penalidad SOLO si venimos desde el flujo y la intención lo pide
        val shouldShowPenaltyOnEntry =
            savedInstanceState == null && intent?.hasExtra(EXTRA_HAS_PENALTY) == true

        // fragmentMap gets lifecycle calls forwarded by hand from each callback below. Passing
        // null means no saved map state is restored.
        binding.fragmentMap.onCreate(null)

        // #1 Configurar UI
        setupUI()

        // #2 Configurar escuchadores
        setupListener()

        // #3 Configuración edge-to-edge
        setupEdgeToEdge()

        // #4 Obtener la configuración de Cabify desde S3 y luego las opciones de traslado
        onGetS3Cabify(shouldShowPenaltyOnEntry)

        // #5 Configurar el estado del botón
        updateButtonState()

    }

    /**
     * The map view follows the host lifecycle. It is started and resumed after super, and paused,
     * stopped and destroyed before super.
     */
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

    override fun onLowMemory() {
        super.onLowMemory()
        binding.fragmentMap.onLowMemory()
    }

    // Descarga la configuración de Cabify (alta demanda, penalidad) y después consulta las tarifas.
    private fun onGetS3Cabify(shouldShowPenalty: Boolean) {
        // This loading dialog stays open through the config download and the estimate request. It
        // is closed by the estimate listeners, by focusRouteWithInsets, or by mostrarAlgoSalioMal
        // on any failure.
        Utils.mostrarDialogCargando(this, "", 1)
        // The first lambda handles failure to get a URL. The second receives the URL and issues a
        // plain Volley GET for the config JSON.
        storageS3ViewModel.getStorageUrl("Android/params/cabify.json", {
            Utils.ocultarDialogoCargando(this)
            mostrarAlgoSalioMal()
        }) { url ->
            val responseListener: Response.Listener<JSONObject?> =
                Response.Listener { response: JSONObject? ->
                    if (response != null) {
                        // Parsing returns null on bad content, which, like a null body, ends on
                        // the error screen.
                        val s3Response = CabifyS3Response.fromJson(response.toString())
                        if (s3Response != null) {
                            // The banner is shown before the estimate so the banner height is
                            // already known when the route camera padding is computed.
                            showBanner(CabifyUtils.shouldShowHighDemandLabel(s3Response.highDemand))
                            showPenalty(s3Response, shouldShowPenalty)
                            estimateJourney()
                        } else {
                            Utils.ocultarDialogoCargando(this)
                            mostrarAlgoSalioMal()
                        }
                    } else {
                        Utils.ocultarDialogoCargando(this)
                        mostrarAlgoSalioMal()
                    }
                }

            val errorListener = Response.ErrorListener { error ->
                try {
                    if (error.networkResponse != null) {
                        Utils.guardarErrorHttp(error)
                    } else {
                        Model.errorHttp = ""
                    }
                } catch (ex: Exception) {
                }
                Utils.ocultarDialogoCargando(this)
                mostrarAlgoSalioMal()
            }

            // Queued on the app-wide MySingleton request queue, like the estimate request.
            val req = JsonObjectRequest(Request.Method.GET, url, null, responseListener, errorListener)
            MySingleton.getInstance(this).addToRequestQueue(req)
        }
    }

    // Muestra la tarjeta de penalidad por cancelación con los datos de la configuración
    private fun showPenalty(result: CabifyS3Response, shouldShowPenalty: Boolean) {
        // Only the first entry with EXTRA_HAS_PENALTY gets here with true; otherwise no card is
        // shown.
        if (!shouldShowPenalty) return
        val penaltyBanner = result.penaltyBanner
        // With no banner config or no autoHideMs, the card hides itself after 6000 ms.
        val autoHideMs = penaltyBanner?.autoHideMs ?: 6000L
        // A missing, empty or whitespace-only URL falls back to the default info URL below. Any
        // other value is used trimmed.
        val infoUrl = penaltyBanner?.infoUrl?.trim()?.takeIf { it.isNotBlank() }
            ?: "https://cabify.com/co/tarifas/bogota#p-cabify"
        showCancelInfoCard(
            penalized = intent.getBooleanExtra(EXTRA_HAS_PENALTY, false),
            infoUrl = infoUrl,
            autoHideMs = autoHideMs
        )
    }

    private fun setupUI() {
        // Missing or unparseable places show empty text rather than failing here; a parse failure
        // has already opened the error screen.
        binding.tvFrom.text = getOrigin()?.direccion.orEmpty()
        binding.tvTo.text = getDestination()?.direccion.orEmpty()

        // Inicializar el mapa
        binding.fragmentMap.getMapAsync(this)
    }

    /**
     * Muestra las opciones de transporte privado obtenidas de Cabify y dibuja la ruta de la primera.
     */
    private fun setupEstimateJourney(estimateJourney: List<EstimateJourney>?) {
        // A null list clears the adapter. Nothing is selected yet, so the request button stays
        // disabled until the user taps an option.
        vehicleOptionsAdapter.submitList(estimateJourney)
        binding.rvVehicleOptions.apply {
            // A new layout manager is set on each call, including after every swap.
            layoutManager = LinearLayoutManager(this@ServiceQuoteActivity)
            adapter = vehicleOptionsAdapter
        }
        // Only the first option's route is drawn automatically; an empty or null list leaves the
        // previous route on the map.
        estimateJourney?.firstOrNull()?.route?.let { drawCabifyRoute(it) }
    }

    internal fun estimateJourney() {
        // The body has "origin" and "destination" objects whose coordinates are sent as strings
        // built from the stored Place fields.
        val requestBody = JSONObject()
        val objectOrigen = JSONObject()
        val objectDestino = JSONObject()
        try {
            // Each getter call parses prefs again, so the four reads here mean four parses.
            objectOrigen.put("latitude", "${getOrigin()?.latitud}")
            objectOrigen.put("longitude", "${getOrigin()?.longitud}")
            objectDestino.put("latitude", "${getDestination()?.latitud}")
            objectDestino.put("longitude", "${getDestination()?.longitud}")
            requestBody.put("origin", objectOrigen)
            requestBody.put("destination", objectDestino)
            requestBody.put("typePrivateTransportService", 1)
        } catch (ex: Exception) {
            mostrarAlgoSalioMal()
        }

        // Response Handler
        val responseListener: Response.Listener<JSONObject> =
            Response.Listener { response: JSONObject? ->
                Utils.ocultarDialogoCargando(this)
                // A successful response re-arms the single 401 retry for the next estimate.
                tokenRefrescado = false
                if (response != null) {
                    val estimateResponse = CreateEstimateJourneyResponse.fromJson(response.toString())
                    if (estimateResponse != null) {
                        setupEstimateJourney(estimateResponse.data?.estimatesJourney)
                    } else {
                        mostrarAlgoSalioMal()
                    }
                } else {
                    mostrarAlgoSalioMal()
                }
            }

        // Error Listener
        val errorListener = Response.ErrorListener { error ->
            Utils.ocultarDialogoCargando(this)
            // The error is recorded in the shared Model before the status code decides between
            // retry, session dialog and error screen.
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // A 401 refreshes the session and re-runs the whole estimate once, showing the loading
            // dialog again. A retry that gets 401 again ends with the error screen.
            when (error.networkResponse?.statusCode) {
                401 -> {
                    if (tokenRefrescado) {
                        mostrarAlgoSalioMal()
                    } else {
                        tokenRefrescado = true
                        // Refresca el token y vuelve a consultar
                        lifecycleScope.launch {
                            if (refrescarToken()) {
                                Utils.mostrarDialogCargando(this@ServiceQuoteActivity, "", 1)
                                estimateJourney()
                            } else {
                                mostrarAlgoSalioMal()
                            }
                        }
                    }
                }

                // 403 shows the session dialog instead of retrying.
                403 -> Utils.modalSesionInciada(this)

                else -> mostrarAlgoSalioMal()
            }
        }

        // Real request
        val jsonObjectRequest = EstimateJourneyRequest(requestBody, responseListener, errorListener)
        // EstimateJourneyRequest is built from this body and both listeners and goes on the same
        // shared queue as the config download.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    private fun setupListener() {
        // Cambio de pantalla (retroceso)
        binding.btnBack.setOnClickListener {
            val intent = Intent(this, DondeQuieresIr::class.java)
            intent.putExtra("KEEP_CABIFY_PREFS", true)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
        // The system back gesture and the on-screen back button both reopen the destination search
        // with KEEP_CABIFY_PREFS and close this screen.
        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@ServiceQuoteActivity, DondeQuieresIr::class.java)
            intent.putExtra("KEEP_CABIFY_PREFS", true)
            startActivity(intent, Utils.getAnimation(this@ServiceQuoteActivity))
            finish()
        }
        binding.btnRequest.setOnClickListener {
            enviarEventoContinuarViaje()
            // Without a chosen card, the request button opens the add-payment sheet instead of
            // pickup confirmation, whatever style the button currently shows.
            if (metodoSeleccionado != null) {
                onConfirmPickupLocation()
            } else {
                showPaymentMethodsBottomSheet()
            }
        }

        // Swap origen / destino
        binding.btnChange.setOnClickListener {
            enviarEventoCambiarDireccion()
            // The swap only rewrites prefs. The rest of this block clears the old choice and
            // fetches prices for the reversed trip.
            if (swapOriginDestination()) {
                // Limpiar seleccion previa y actualizar por completo la UI e ir a pedir los nuevos
                // estimates al nuevo Origen/Destino
                vehicleOptionsAdapter.clearSelection()
                selectedOption = null
                setupUI()               // vuelve a leer origen/destino y pinta textos + mapa
                updateButtonState()     // deshabilita botonera hasta que seleccionen de nuevo
                estimateJourney()       // consulta de tarifas con el nuevo orden
            }
        }

        // Agregar / cambiar metodo de pago
        binding.btnAgregar.setOnClickListener {
            showPaymentMethodsBottomSheet()
        }
        binding.btnCambiar.setOnClickListener {
            enviarEventoCambiarMetodosPago()
            abrirBottonMetodosdePagoCabify()
        }

        // Cambiar origen / destino
        binding.lyOrigen.setOnClickListener {
            val intent = Intent(this, DondeQuieresIr::class.java)
            intent.putExtra("KEEP_CABIFY_PREFS", true)
            intent.putExtra("FOCUS_FIELD", "origen")
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
        binding.lyDestino.setOnClickListener {
            val intent = Intent(this, DondeQuieresIr::class.java)
            intent.putExtra("KEEP_CABIFY_PREFS", true)
            intent.putExtra("FOCUS_FIELD", "destino")
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
    }

    // Intercambia el origen y el destino
    private fun swapOriginDestination(): Boolean {
        val jsonOrigen = prefs.getString("origen", null)
        val jsonDestino = prefs.getString("destino", null)
        // Both stored values must be non-blank. Otherwise the swap is refused, and the error
        // screen opens and finishes this activity.
        if (jsonOrigen.isNullOrBlank() || jsonDestino.isNullOrBlank()) {
            mostrarAlgoSalioMal()
            return false
        }
        // The raw JSON strings are exchanged without parsing, so the next getOrigin and
        // getDestination reads return the reversed places.
        prefs.edit {
            putString("origen", jsonDestino)
            putString("destino", jsonOrigen)
        }
        return true
    }

    // Trazar la polylinea
    private fun drawCabifyRoute(encodedRoute: String) {

        // Decodifica el string encoded y extrae el array/listado de puntos del trayecto (Cordenadas GPS)
        val points = PolylineCodec.routePoint(encodedRoute)
        // A route of fewer than two points is dropped without being stored as pending.
        if (points.size < 2) return
        // Before onMapReady the map is not set, so the route is kept for onMapReady to draw.
        if (!::mapa.isInitialized) {
            pendingRoute = encodedRoute
            return
        }

        // Limpiar el overlay anterior
        routePolyline?.remove()
        originMarker?.remove()
        destMarker?.remove()

        // Crea el objeto de la polilinea en el mapa y le dibuja un estilo tipo Cabify (Color, Grosor)
        routePolyline = mapa.addPolyline(
            PolylineOptions()
                .addAll(points)
                .width(16f)
                .color("#5A63FD".toColorInt())
                .geodesic(true)
        )

        // Marcadores para indicar el inicio(O) y destino(D).
        originMarker = mapa.addMarker(
            MarkerOptions().position(points.first())
                .icon(vectorToBitmap(R.drawable.ic_blue_point))
                .anchor(0.5f, 0.5f)
        )

        destMarker = mapa.addMarker(
            MarkerOptions().position(points.last())
                .icon(vectorToBitmap(R.drawable.ic_green_point))
                .anchor(0.5f, 0.5f)
        )

        // Calcular el ajuste (panel superior + bottomsheet) y enfocar la ruta con padding.
        focusRouteWithInsets(points)
    }

    // Calcular el ajuste (panel superior + bottomSheet) y enfocar la ruta con padding.
    private fun focusRouteWithInsets(points: List<LatLng>) {
        // The map padding is recomputed from current view heights on each route draw, so banner
        // changes since the last draw are taken into account.
        if (!::mapa.isInitialized || points.isEmpty()) return
        binding.apply {
            lifecycleScope.launch {

                // Calcular el padding seguro para separar el mapa del header superior(banner de advertencia y buscador.)
                val insets =
                    ViewCompat.getRootWindowInsets(root)?.getInsets(
                        WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
                    )
                val safeTop = insets?.top ?: 0

                // margen superior (inset seguro + header)
                val topPadding = safeTop + headerContainer.height

                // margen bottom
                val extra = if (bannerHighDemand.isVisible) {
                    bottomSheet.height + bannerHighDemand.height
                } else {
                    bottomSheet.height
                }

                // Map padding shrinks the area the camera fits the bounds into, so the route is
                // framed between the header and the bottom sheet.
                mapa.setPadding(0, topPadding, 0, extra)

                // Posicion los bounds de la ruta ya con padding visible
                val boundsBuilder = LatLngBounds.Builder()
                points.forEach { boundsBuilder.include(it) }
                val bounds = boundsBuilder.build()
                // Mueve la camara al area visible de la ruta
                mapa.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(bounds, 120)
                )
                // Drawing the route is the normal point where the loading dialog from
                // onGetS3Cabify or a 401 retry is closed.
                Utils.ocultarDialogoCargando(this@ServiceQuoteActivity)

            }
        }
    }

    private fun updateButtonState() {
        // Vehicle and card give PRIMARY. A vehicle with a loaded but empty card list also gives
        // PRIMARY, so the tap can lead to adding a card. Every other case, including cards not yet
        // loaded, gives DISABLED.
        val tieneVehiculo = selectedOption != null
        val tieneMetodo = metodoSeleccionado != null
        val sinMetodos = listadoTarjetasLocales?.isEmpty() == true

        binding.btnRequest.applyStyle(
            when {
                tieneVehiculo && tieneMetodo -> CustomButton.CtaStyle.PRIMARY
                tieneVehiculo && !tieneMetodo && sinMetodos -> CustomButton.CtaStyle.PRIMARY
                else -> CustomButton.CtaStyle.DISABLED
            }
        )
    }

    private fun onConfirmPickupLocation() {
        val intent = Intent(this, ConfirmPickupLocationActivity::class.java)
        // A null selectedOption is allowed here and passed as a null extra.
        intent.putExtra("select", selectedOption as Serializable?)
        // This cast needs a non-null card; the only caller, btnRequest, checks for that first.
        intent.putExtra("method", metodoSeleccionado as Serializable)
        Utils.getAnimation(this)
        // Launched through contract so the result reaches the payment reload and sheet logic
        // above.
        contract.launch(intent)
    }

    fun showBanner(show: Boolean) {
        binding.apply {
            // Desplazamiento en px de cancelInfoCard cuando no hay banner de alta demanda
            val EXTRA_50DP = 50 * resources.displayMetrics.density
            if (show) {
                // If the banner is already up, only the card is shifted. Otherwise the banner
                // fades in over 500 ms, and the card moves only after the fade ends.
                if (bannerHighDemand.isVisible) {
                    cancelInfoCard.translationY = -110 * resources.displayMetrics.density
                } else {
                    bannerHighDemand.alpha = 0f
                    bannerHighDemand.isVisible = true
                    bannerHighDemand.animate().alpha(1f).setDuration(500)
                        .withEndAction {
                            cancelInfoCard.translationY = -110 * resources.displayMetrics.density
                        }
                        .start()
                }
            } else if (bannerHighDemand.isVisible) {
                // The banner fades out over 300 ms, and only then is it hidden, its alpha reset to
                // 1 and the card moved to the no-banner offset.
                bannerHighDemand.animate().alpha(0f).setDuration(300)
                    .withEndAction {
                        bannerHighDemand.isVisible = false
                        bannerHighDemand.alpha = 1f
                        // volver a SIN extra
                        cancelInfoCard.translationY = -EXTRA_50DP
                    }
                    .start()
            } else {
                // The banner is already hidden; this still resets the card offset in case a
                // previous call moved it.
                bannerHighDemand.isGone = true
                // volver a SIN extra (por si estaba con translación previa)
                cancelInfoCard.translationY = -EXTRA_50DP
            }
        }
    }

    private fun showToolTip(anchor: View) {
        // The tooltip width follows the vehicle list width, with a horizontal margin of 50.
        PopTip.Builder(this)
            .setTitle(getString(R.string.precio_base))
            .setText(getString(R.string.no_incluye_suplementos_como_la_tasa_de_servicio_seguridad_y_sostenibilidad_suplemento_por_alta_demanda_paradas_intermedias_peajes_extras_o_tiempos_de_espera))
            .setSizingWidthRelativeTo(binding.rvVehicleOptions, true)
            .setMarginHorizontal(50)
            .build()
            .showAlignBottom(anchor)
    }

    private fun showPaymentMethodsBottomSheet() {
        // The sheet's continue action logs the add-method events and opens PaymentMethodsActivity
        // through contract.
        PaymentMethodsBottomSheetFragment().newInstance {
            enviarEventoAgregarMetodoPago()
            // Lanza ambos eventos y vuelvo a enviar mi launcher (contract)
            enviarAAgregarTarjeta()
        }.show(
            supportFragmentManager,
            "PaymentMethodsBottomSheet"
        )
    }

    private fun mostrarAlgoSalioMal() {
        // Used as the common failure exit. It closes the loading dialog, opens the error screen
        // and finishes this activity, so work that runs afterwards acts on a finishing screen.
        Utils.ocultarDialogoCargando(this)
        startActivity(
            Utils.somethingWrong(this, "login", true),
            Utils.getAnimation(this)
        )
        finish()
    }

    private fun setupEdgeToEdge() {
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The listener runs on every inset change, so the padding and margins below follow
        // rotation and cutout changes.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val sb = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is 0 so the map draws under the status bar; only the header is pushed
            // down.
            v.setPadding(sb.left, 0, sb.right, sb.bottom)

            // Calcular el padding seguro para separar el mapa del header superior(banner de advertencia y buscador.)
            val safe = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
            )

            // Aplicar el margen seguro al header superior(banner de advertencia y buscador.)
            binding.headerContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // The header clears the status bar and display cutout through margins instead of
                // padding.
                topMargin = safe.top
                leftMargin = safe.left
                rightMargin = safe.right
            }

            // Light status bar appearance means dark status bar icons over the map.
            WindowCompat.getInsetsController(window, window.decorView)
                .isAppearanceLightStatusBars = true
            // Returning the insets unconsumed lets child views receive them too.
            insets
        }
    }

    private fun showCancelInfoCard(
        penalized: Boolean,
        feeText: String? = null,
        infoUrl: String?,
        autoHideMs: Long
    ) {
        binding.cancelInfoCard.apply {
            // Mostrar siempre animando
            alpha = 0f
            isVisible = true
            animate().alpha(1f).setDuration(180).start()
        }

        // ----- Diseño actual: con tarifa -----
        binding.ivCancelBadge.setImageResource(R.drawable.ic_dollar_red)
        binding.lyWithFee.isVisible = true
        binding.lyNoFee.isGone = true

        if (!feeText.isNullOrBlank()) {
        }
        // Título estandar
        binding.tvFee.text = HtmlCompat.fromHtml(
            getString(R.string.cancel_fee_title),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        try {
            // infoUrl becomes the href of an underlined link. If building the text throws, the
            // subtitle is left empty instead.
            binding.tvSubtitle.text = HtmlCompat.fromHtml(
                "Al cancelar este viaje podría aplicarse un cargo según nuestras políticas. <u><a href=$infoUrl>más información</a></u>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            // Without LinkMovementMethod the link inside the text would not respond to taps.
            binding.tvSubtitle.movementMethod = LinkMovementMethod.getInstance()
        } catch (ex: Exception) {
            binding.tvSubtitle.text = ""
        }

        binding.btnCancel.setOnClickListener {
            hideCancelInfoCard()
        }
        // Only one auto-hide is posted while the card is shown; a second call before hiding does
        // not shorten or extend it.
        if (!hideCancelCardPosted) {
            hideCancelCardPosted = true
            binding.cancelInfoCard.postDelayed({ hideCancelInfoCard() }, autoHideMs)
        }
    }

    private fun hideCancelInfoCard() {
        // Clearing the flag lets the next showCancelInfoCard post a fresh auto-hide.
        hideCancelCardPosted = false
        // Alpha is reset to 1 after hiding, and both fee layouts are hidden, so the next show
        // starts from a known state.
        binding.cancelInfoCard.animate().alpha(0f).setDuration(180).withEndAction {
            binding.cancelInfoCard.isGone = true
            binding.cancelInfoCard.alpha = 1f
            binding.lyWithFee.isGone = true
            binding.lyNoFee.isGone = true
        }.start()
    }

    private fun abrirBottonMetodosdePagoCabify() {
        // A null card list, meaning cards were never loaded, opens the error screen instead of an
        // empty sheet.
        listadoTarjetasLocales?.let { tarjetas ->
            supportFragmentManager.beginTransaction().apply {
                val bottomSheet = BottomSheetDialogPaymentMethod().newInstance(
                    indexSeleccionado,
                    { metodoPago, index ->
                        // Selección local + etiqueta + refresco de botón
                        actualizarMetodoSeleccionado(index, metodoPago)
                        // The local choice is applied first, then the presenter saves it as
                        // default; a null cardId throws here.
                        presenter.actualizarMetodoPagoDefault(metodoPago.cardId!!)
                    },
                    {
                        enviarAAgregarTarjeta()
                    },
                    tarjetas,
                    tarjetasNoDisponible,
                    true,
                    "cabify"
                )
                // Added as a dialog fragment and committed while allowing state loss, so it can
                // open even when called from an activity-result callback.
                add(bottomSheet, "dialog_metodos_pago")
            }.commitAllowingStateLoss()
        } ?: mostrarAlgoSalioMal()
    }

    /**
     * The PaymentMethodsActivity result returns through contract, which may reload cards via the
     * presenter.
     */
    private fun enviarAAgregarTarjeta() {
        // Navegar a PaymentMethodsActivity para agregar una tarjeta
        contract.launch(
            Intent(this, PaymentMethodsActivity::class.java).apply {
                putExtra("origen", "cabify")
                putExtra("agregarTarjeta", true)
                putExtra("moduloAgregarTarjeta", "cabify") // Indicar que es desde Cabify
            }
        )
    }

    private fun mostrarNoTieneMetodosPago() {

        // Swaps change-card for add-card; updateButtonState then enables the button if a vehicle
        // is chosen and the list is known to be empty.
        binding.btnAgregar.isVisible = true
        binding.btnCambiar.isVisible = false
        updateButtonState()
    }

    private fun actualizarMetodoSeleccionado(index: Int, metodo: InformacionMetodoPago) {
        indexSeleccionado = index
        metodoSeleccionado = metodo
        binding.btnAgregar.isVisible = false
        binding.btnCambiar.isVisible = true
        // The card label is filled in from metodo.numero through a formatted string resource.
        binding.tvAddPayment.text = getString(R.string.tarjeta_credito_ejemplo, metodo.numero)
        updateButtonState()
        // Visa, Mastercard and American Express get their logos. Any other brand makes the icon
        // invisible, which keeps its space in the layout.
        when (metodo.franquiciaEnum) {
            FRANQUICIA.VISA -> binding.ivAddCard.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.logo_visa
                )
            )

            FRANQUICIA.MASTER -> binding.ivAddCard.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.logo_mastercard
                )
            )

            FRANQUICIA.AMERICAN -> binding.ivAddCard.setImageDrawable(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.logo_american_express
                )
            )

            else -> binding.ivAddCard.isInvisible = true
        }
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(this@ServiceQuoteActivity, "", 1)
    }

    /**
     * Presenter callback. An empty list records the empty state and stops early, so noDisponible,
     * indexDefault and the current selection are left as they were.
     */
    override fun mostrarTarjetas(
        noDisponible: Boolean,
        tarjetas: ArrayList<InformacionMetodoPago>,
        abrirModal: Boolean,
        indexDefault: Int
    ) {
        listadoTarjetasLocales = tarjetas
        if (tarjetas.isEmpty()) {
            mostrarNoTieneMetodosPago()
            updateButtonState()
            return
        }
        tarjetasNoDisponible = noDisponible
        this.indexBack = indexDefault
        // With Model.servicioTarjetas false, cards are stored but no selection or sheet happens.
        if (tarjetas.isNotEmpty() && Model.servicioTarjetas) {
            // 1) Elegir tarjeta seleccionada localmente
            if (indexDefault == -1) {
                if (tarjetas.size == 1) indexSeleccionado = 0
                else if (indexSeleccionado >= tarjetas.size) indexSeleccionado = -1
            } else {
                indexSeleccionado = indexDefault
            }
            // A single card is always selected, whatever default was given.
            if (tarjetas.size == 1) {
                indexSeleccionado = 0
            }
            if (indexSeleccionado >= 0) {
                metodoSeleccionado = tarjetas[indexSeleccionado]
            }
            // 2) Abrir modal si aplica
            if (abrirModal) {
                // The sheet opens after indexSeleccionado is settled, so it starts with the right
                // card marked.
                abrirBottonMetodosdePagoCabify()
            }
            // The label, logo and button are refreshed only when a card is actually selected.
            if (indexSeleccionado >= 0) {
                actualizarMetodoSeleccionado(indexSeleccionado, tarjetas[indexSeleccionado])
            }
            updateButtonState()
        }
    }

    /**
     * Turns the callback-based session refresh into a suspend call. The isActive check avoids
     * resuming a cancelled continuation, but cancelling does not stop the underlying request.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { cont ->
        ApiMaas().fetchSesionAuth { success ->
            if (cont.isActive) cont.resume(success)
        }
    }

    // Eventos para análisis de comportamiento al cambiar el método de pago.
    private fun enviarEventoCambiarMetodosPago() {
        // The analytics and enviarEventoCleverTapSeleccionOpcion calls log under different labels
        // for the same action.
        enviarEventoAnalyticsSeleccionOpcion("Cambiar metodo de pago")
        enviarEventoCleverTapSeleccionOpcion("cambiar metodo pago")
    }

    // Eventos para trackear cuando el usuario cambia el origen o destino.
    private fun enviarEventoCambiarDireccion() {
        enviarEventoAnalyticsSeleccionOpcion("Cambiar trayecto")
        enviarEventoCleverTapSeleccionOpcion("Cambiar direccion")
    }

    // Eventos para analytics y CleverTap al seleccionar un tipo de vehículo
    private fun enviarEventoOpcionSeleccionada(nombreSeleccion: String) {
        enviarEventoAnalyticsSeleccionOpcion(nombreSeleccion)
        enviarEventoCleverTapSeleccionOpcion(nombreSeleccion)
    }

    // Genera y envía el evento personalizado a CleverTap para clicks en opciones.
    private fun enviarEventoCleverTapSeleccionOpcion(nombreSeleccion: String) {
        // The button name is slugged before sending, while the analytics variant below keeps the
        // raw name.
        val eventProperties = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_resultados")
            put("Boton", convertToSlug(nombreSeleccion))
        }
        Utils.addEventClevertap2(this, "Taxi_resultados", eventProperties)
    }

    // Genera y envía el evento estructurado a Analytics.
    private fun enviarEventoAnalyticsSeleccionOpcion(nombreSeleccion: String) {
        // Both keys go to the Taxi_resultados event; the second one carries the option or action
        // name.
        val data = Bundle().apply {
            putString("Taxi_maas", "Realizar solicitud")
            putString("Taxi_maas_2", nombreSeleccion)
        }
        Utils.agregarEventoAnalytics("Taxi_resultados", data)
    }

    // METODO PARA LANZAR EVENTOS ANALITICOS (ANALYTICS) Y CLEVERTAP AL AGREGAR METODO DE PAGO
    private fun enviarEventoAgregarMetodoPago() {
        enviarEventoCleverTapAgregarMetodoPago()
        enviarEventoAnalyticsAgregarMetodoPago()
    }

    private fun enviarEventoCleverTapAgregarMetodoPago() {
        // The values here are fixed; only the tap on the sheet's continue action triggers this.
        val eventProperties = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_agregar_MP")
            put("Boton", "Continuar")
        }
        Utils.addEventClevertap2(this, "Taxi_agregar_MP", eventProperties)
    }

    private fun enviarEventoAnalyticsAgregarMetodoPago() {
        val data = Bundle().apply {
            putString("Taxi_maas", "Continuar metodo")
        }
        Utils.agregarEventoAnalytics("Taxi_agregar_MP", data)
    }

    // ANALITICA EVENTO CONTINUAR VIAJE
    private fun enviarEventoContinuarViaje() {
        enviarEventoAnalyticsContinuarConViaje()
        enviarEventoCleverTapContinuarConViaje()
    }

    private fun enviarEventoCleverTapContinuarConViaje() {
        val eventProperties = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_resultados")
            put("Servicio", convertToSlug(selectedOption?.product?.name.orEmpty()))
            // The amount is truncated to an integer; with no option selected, an empty string is
            // sent instead.
            put("Monto", selectedOption?.total?.amount?.toInt() ?: "")
            put("Tiempo_llegada", selectedOption?.information?.estimated ?: "")
            put("Origen", getOrigin()?.nombre.orEmpty())
            put("Destino", getDestination()?.nombre.orEmpty())
        }
        Utils.addEventClevertap2(this, "Taxi_Solicitud", eventProperties)
    }

    private fun enviarEventoAnalyticsContinuarConViaje() {
        val data = Bundle().apply {
            putString("Taxi_maas", "Realizar solicitud")
            putString("Parametro_1", getOrigin()?.nombre)
            putString("Parametro_2", getDestination()?.nombre)
            putString("Parametro_3", selectedOption?.product?.name.orEmpty())
            // Unlike the other event, a missing amount is sent as 0 here.
            putInt("Parametro_4", selectedOption?.total?.amount?.toInt() ?: 0)
            putString("Parametro_5", "TC") // Método pago tarjeta de credito
        }
        Utils.agregarEventoAnalytics("Taxi_resultados", data)
    }

    /**
     * Example: " Taxi Exprés Plus! " becomes "taxi_expres_plus". NFD splits é into e plus an
     * accent mark, and the ASCII filter drops the mark. Punctuation is then removed, the text is
     * lowercased, space runs become underscores and edge underscores are trimmed.
     */
    private fun convertToSlug(text: String): String =
        Normalizer.normalize(text, Normalizer.Form.NFD)
            .replace("[^\\p{ASCII}]".toRegex(), "")
            .replace("[^a-zA-Z0-9\\s]".toRegex(), "")
            .lowercase(Locale.ROOT)
            .replace("\\s+".toRegex(), "_")
            .trim('_')

    // Configura el mapa cuando está listo
    override fun onMapReady(googleMap: GoogleMap) {
        // This can run more than once, because setupUI requests the map again after each swap.
        mapa = googleMap
        // Configurar controles del mapa
        mapa.uiSettings.isZoomControlsEnabled = false
        mapa.uiSettings.isMapToolbarEnabled = false

        // Centrar el mapa en Bogotá por defecto
        val bogota = LatLng(Model.LATITUD_INICIO, Model.LONGITUD_INICIO)
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(bogota, 13f))
        // The pending value is cleared before drawing, so the route is drawn once here and not
        // stored again.
        pendingRoute?.let {
            pendingRoute = null
            drawCabifyRoute(it)
        }
    }

    // Convierte un drawable vectorial en un bitmap para usar como marcador del mapa.
    private fun vectorToBitmap(resId: Int, sizeDp: Int = 36): BitmapDescriptor {
        val density = resources.displayMetrics.density
        val drawable = AppCompatResources.getDrawable(this, resId)!!
        // Drawables with no intrinsic size report -1, so a 48 fallback keeps the aspect ratio
        // calculation from dividing by a non-positive width.
        val w0 = drawable.intrinsicWidth.takeIf { it > 0 } ?: 48
        val h0 = drawable.intrinsicHeight.takeIf { it > 0 } ?: 48
        val w = (sizeDp * density).toInt()
        // The height keeps the drawable's aspect ratio. Example: at density 3, 36 dp gives w 108,
        // and a 24×32 drawable gives hPx 108×32/24 = 144.
        val hPx = (w.toFloat() * h0 / w0).toInt()

        // ARGB_8888 keeps transparency around the marker shape.
        val bmp = Bitmap.createBitmap(w, hPx, Bitmap.Config.ARGB_8888)
        drawable.setBounds(0, 0, w, hPx)
        drawable.draw(Canvas(bmp))
        return BitmapDescriptorFactory.fromBitmap(bmp)
    }

    companion object {
        const val EXTRA_CANCELLATION_AMOUNT = "extra_cancellation_amount"
        /**
         * Read in onCreate for presence and in showPenalty for its boolean value.
         */
        const val EXTRA_HAS_PENALTY = "extra_has_penalty"
    }
}
