/*
 * Shows the user's private-transport journey history: one GET fetches the journeys, the first
 * entry is shown as the latest trip with a line and two pins on a static map, plus its destination
 * address and date, and the full list fills a RecyclerView whose rows open the detail screen. The
 * journeys request starts in onCreate alongside map loading, so a response that arrives first is
 * parked in a field and replayed from onMapReady. A second request per display fetches the
 * driver's phone and only reveals the call button when one exists. Errors hide the loading dialog
 * and either refresh the token once and retry (401), show a session modal (403), or open the error
 * screen and close this activity.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneysResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.JourneysInformationUser
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.databinding.ActivityMisViajesBinding
import com.belvetra.maas.app.presentation.screens.cabify.adaptadores.AdapterTravels
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.temporal.ChronoField
import java.util.HashMap
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/**
 * Activity that also receives the map-ready callback; the fields below hold the drawn map objects,
 * the driver phone and retry state.
 */
class MisViajes : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityMisViajesBinding

    private lateinit var mapa: GoogleMap
    /**
     * Handles to the last drawn line and pins, removed before each redraw so repeated calls to
     * mostrarUltimoViaje never stack them.
     */
    private var routePolyline: Polyline? = null
    private var originPin: Marker? = null
    private var destPin: Marker? = null
    /**
     * Phone dialled by the call button; stays empty unless the driver-detail request returns a
     * non-blank number.
     */
    private var telefono: String = ""
    /**
     * Journeys response that arrived before the map was ready; cleared and drawn in onMapReady.
     */
    private var viajesPendientes: GetJourneysResponse? = null
    /**
     * Set on the first 401 and never reset, so the token refresh and retry happen at most once per
     * activity instance.
     */
    private var reintentoToken = false

    /**
     * Built on first use in mostrarViajes. A row click sends the trip event and opens the detail
     * screen with that row's reference and transport type, passed as a nullable Int so a missing
     * type arrives as null.
     */
    private val adapter by lazy {
        AdapterTravels { viaje ->
            enviarEventoMisViajes(2)
            val referenceJourneyPlatform = viaje.referenceJourneyPlatform
            val typePrivateTransport = viaje.typePrivateTransport?.toInt()
            startActivity(
                Intent(this, DetallesViaje::class.java).apply {
                    putExtra("journeyReference", referenceJourneyPlatform)
                    putExtra("typePrivateTransportService", typePrivateTransport as Serializable?)
                },
                Utils.getAnimation(this)
            )
        }
    }

    /**
     * The loading dialog shown here stays up until the list, the empty state or an error path
     * hides it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMisViajesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Utils.mostrarDialogCargando(this, "", 1)
        setupEdgeToEdge()
        // setupGoogleMap also starts the journeys request, so it runs while the map is still
        // loading.
        setupGoogleMap(savedInstanceState)
        botones()
    }

    /**
     * The map view needs each activity lifecycle step forwarded: onStart and onResume after super,
     * onPause, onStop and onDestroy before super.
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

    //region ---- UI
    fun setupGoogleMap(savedInstanceState: Bundle?) {
        // The map view's onCreate must run before getMapAsync.
        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)
        obtenerViajes()
    }
    //endregion

    //region ---- Clicks


    fun botones() {
        // Back, whether from the system or the header button, just finishes this screen.
        onBackPressedDispatcher.addCallback(this) { finish() }
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // The button is made visible only after a driver phone was found; ACTION_DIAL opens the
        // dialer with the number prefilled and needs no call permission.
        binding.imgLlamar.setOnClickListener {
            enviarEventoMisViajes(1)
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse("tel:$telefono")
            startActivity(intent)
        }
    }
    //endregion

    //region ---- Data mapping

    fun mostrarUltimoViaje(misViajes: GetJourneysResponse?) {

        try {


            // Only the first entry is treated as the latest journey, so the server's order decides
            // which trip is shown; a null or empty list goes to the empty state.
            val lastJourney = misViajes?.data?.journeysInformationUser?.getOrNull(0)
            if (lastJourney == null) {
                mostrarEstadoVacio()
                return
            }

            val origin = lastJourney.originLocalization
            val destination = lastJourney.destinationLocalization

            // Journeys are requested right after getMapAsync, so this response can arrive before
            // onMapReady. Then the response is kept and shown again from onMapReady to draw the
            // route and pins.
            if (::mapa.isInitialized) {
                // Missing coordinates fall back to 0.0, so a journey without localization points
                // toward latitude 0, longitude 0.
                val originLatLng = LatLng(origin?.latitude ?: 0.0, origin?.longitude ?: 0.0)
                val destLatLng = LatLng(destination?.latitude ?: 0.0, destination?.longitude ?: 0.0)

                routePolyline?.remove()
                originPin?.remove()
                destPin?.remove()

                // A straight geodesic segment between the two points, not a road route.
                routePolyline = mapa.addPolyline(
                    PolylineOptions()
                        .add(originLatLng, destLatLng)
                        .width(8f)
                        .color(Color.parseColor("#5A5AFD"))
                        .geodesic(true)
                )

                originPin = mapa.addMarker(
                    MarkerOptions()
                        .position(originLatLng)
                        .icon(vectorToBitmap(R.drawable.ic_blue_point))
                        .anchor(0.5f, 0.5f)
                )
                destPin = mapa.addMarker(
                    MarkerOptions()
                        .position(destLatLng)
                        .icon(vectorToBitmap(R.drawable.ic_green_point))
                        .anchor(0.5f, 0.5f)
                )

                val bounds = LatLngBounds.Builder()
                    .include(originLatLng)
                    .include(destLatLng)
                    .build()
                // 80 px of padding keeps both pins off the map edges; with gestures disabled this
                // is the only way the camera moves.
                mapa.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 80))
            } else {
                viajesPendientes = misViajes
            }

            binding.tvDireccionDestino.text = destination?.address ?: getString(R.string.no_disponible)
            binding.tvFechaHoraViaje.text = formatDateTime(lastJourney.createDate)

            // Hidden until obtenerTelefonoConductor confirms a phone, which also resets it when
            // this method runs a second time.
            binding.imgLlamar.visibility = View.GONE
            val journeyReference = lastJourney.referenceJourneyPlatform
            // The transport type defaults to 1 when missing and becomes a path segment of the
            // detail request.
            val typePrivateTransport = lastJourney.typePrivateTransport?.toInt() ?: 1
            if (!journeyReference.isNullOrBlank()) {
                obtenerTelefonoConductor(journeyReference, typePrivateTransport)
            }

            // When replayed from onMapReady, the labels, driver request and list setup all run
            // again.
            mostrarViajes(misViajes?.data?.journeysInformationUser.orEmpty())
        }catch (e: Exception){
            Utils.ocultarDialogoCargando(this)
            mostrarAlgoSalioMal()
        }
    }
    //endregion

    //region ---- Screen state

    private fun obtenerTelefonoConductor(journeyReference: String, typePrivateTransport: Int) {
        // Used only to read the driver phone: a success with a blank phone and any error both
        // leave telefono empty and the call button hidden, so a failure here never blocks the
        // screen.
        val urlRequest = "https://api.service.example/api/PrivateTransportationJourney/GetJourneyDetail/$typePrivateTransport?journeyReference=$journeyReference&activeJourney=false"

        val peticion = object : JsonObjectRequest(
            Request.Method.GET,
            urlRequest,
            null,
            Response.Listener { response ->
                val detailResponse = response?.toString()?.let { GetJourneyDetailResponse.fromJson(it) }
                val driverPhone = detailResponse?.data?.driverDetail?.driverPhoneNumber.orEmpty()
                if (driverPhone.isNotBlank()) {
                    telefono = driverPhone
                    binding.imgLlamar.visibility = View.VISIBLE
                } else {
                    telefono = ""
                    binding.imgLlamar.visibility = View.GONE
                }
            },
            Response.ErrorListener {
                telefono = ""
                binding.imgLlamar.visibility = View.GONE
            }
        ) {
            // Token and firmware are read from Model each time the headers are built.
            override fun getHeaders(): MutableMap<String, String> {
                return hashMapOf(
                    "Content-Type" to "application/json",
                    "Localization" to "Bogota",
                    "Authorization" to Model.accesToken,
                    "Firmware" to Model.firmware
                )
            }
        }

        MySingleton.getInstance(this).addToRequestQueue(peticion)
    }

    /**
     * No list will be bound on this path, so the loading dialog is closed here.
     */
    private fun mostrarEstadoVacio() {
        binding.cardUltimoViaje.visibility = View.GONE
        binding.rvViajes.visibility = View.GONE
        binding.tvEmptyTrips.visibility = View.VISIBLE
        binding.imgLlamar.visibility = View.GONE
        Utils.ocultarDialogoCargando(this)
    }

    private fun setupEdgeToEdge() {
        enableEdgeToEdge()
        // Content is drawn edge to edge; padding comes from the insets computed below.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            // Top padding stays 0 so the content, map included, extends under the status bar.
            v.setPadding(sysBars.left, 0, sysBars.right, sysBars.bottom)

            val imeInset = insets.getInsets(
                WindowInsetsCompat.Type.ime()
                        or WindowInsetsCompat.Type.systemBars()
                        or WindowInsetsCompat.Type.displayCutout()
            )
            // The combined types give the largest bottom inset among keyboard, bars and cutout,
            // replacing the bottom padding set just above.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, imeInset.bottom)
            WindowInsetsCompat.CONSUMED
            insets
        }
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        // True requests dark status-bar icons for the light content drawn behind the bar.
        controller.isAppearanceLightStatusBars = true
    }
    //endregion

    //region ---- API

    fun obtenerViajes() {
        // Success parses the body; a null body or an unparsable one goes to the error screen.
        val url = "https://api.service.example/api/PrivateTransportationJourney/GetJourneys/1"
        val peticion = object : JsonObjectRequest(Request.Method.GET, url, null,
            Response.Listener { response: JSONObject? ->
                if (response != null) {
                    val misViajes = GetJourneysResponse.fromJson(response.toString())
                    if (misViajes != null) mostrarUltimoViaje(misViajes)
                    else mostrarAlgoSalioMal()

                } else {
                    mostrarAlgoSalioMal()
                }

            }, Response.ErrorListener { error ->

                Utils.ocultarDialogoCargando(this)
                // The error is saved through Utils only when the server answered; a network
                // failure with no response clears Model.errorHttp.
                if (error.networkResponse != null)
                    Utils.guardarErrorHttp(error)
                else
                    Model.errorHttp = ""

                // The loading dialog is already hidden here, so a retry after a 401 runs without
                // it; a null status (no response) falls to the else branch.
                when (error.networkResponse?.statusCode) {
                    401 -> if (!reintentoToken) {
                        // On a 401 the token is refreshed in a coroutine tied to the activity's
                        // lifecycle. On success the whole request is sent again once; on failure
                        // nothing more is shown.
                        reintentoToken = true
                        lifecycleScope.launch {
                            val resultado = refrescarToken()
                            if (resultado) {
                                obtenerViajes()
                            }
                        }
                    } else mostrarAlgoSalioMal()

                    // A 403 shows the session modal and leaves this screen open.
                    403 -> Utils.modalSesionInciada(this)

                    else -> mostrarAlgoSalioMal()
                }

            }) {
            override fun getHeaders(): Map<String, String> {
                val params = HashMap<String, String>()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params["Firmware"] = Model.firmware
                return params
            }
        }
        MySingleton.getInstance(this).addToRequestQueue(peticion)

    }

    //endregion

    //region ---- Formatting
    fun formatDateTime(dateTime: String?): String {
        // Accepts a local date-time with seconds and an optional fraction of up to nine digits: a
        // time part of T14:07:09.5 prints as "2:07 PM" after the yyyy/MM/dd date. A value with an
        // offset or a trailing Z fails to parse and yields the same placeholder as null or blank
        // input.
        if (dateTime.isNullOrBlank()) return getString(R.string.no_disponible)
        return try {
            val inputFormatter = DateTimeFormatterBuilder()
                .appendPattern("yyyy-MM-dd'T'HH:mm:ss")
                .optionalStart()
                .appendFraction(ChronoField.NANO_OF_SECOND, 0, 9, true)
                .optionalEnd()
                .toFormatter()

            val localDateTime = LocalDateTime.parse(dateTime, inputFormatter)
            // Locale.US keeps AM/PM in English whatever the device language.
            val outputFormatter = DateTimeFormatter.ofPattern("yyyy/MM/dd, h:mm a", Locale.US)
            localDateTime.format(outputFormatter)
        } catch (e: Exception) {
            Log.d("TAG", "formatDateTime: ${e.message}")
            getString(R.string.no_disponible)
        }
    }
    //endregion

    //region ---- Negative state
    private fun mostrarAlgoSalioMal() {
        // Hides the dialog, opens the screen from Utils.somethingWrong and finishes, so this
        // activity ends after any call here.
        Utils.ocultarDialogoCargando(this)
        startActivity(
            Utils.somethingWrong(this, "login", true),
            Utils.getAnimation(this)
        )
        finish()
    }
    //endregion

    //region ---- Trip list
    private fun mostrarViajes(viajes: List<JourneysInformationUser>) {
        // On the success path the loading dialog ends here.
        Utils.ocultarDialogoCargando(this)

        adapter.submitList(viajes)
        binding.rvViajes.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvViajes.adapter = adapter

        // Each item is bound once into a throwaway holder and its layout-param height is added up;
        // that sum is then set as the list's height.
        var totalHeight = 0
        for (i in 0 until adapter.itemCount) {
            val holder = adapter.createViewHolder(binding.rvViajes, adapter.getItemViewType(i))
            adapter.onBindViewHolder(holder, i)

            holder.itemView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            totalHeight += holder.itemView.layoutParams.height
        }
        val layoutParams = binding.rvViajes.layoutParams
        layoutParams.height = totalHeight


    }

    //endregion Trip list
    //region ---- Session and events
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        val api = ApiMaas()
        api.fetchSesionAuth { result ->
            continuation.resume(result)
        }
    }

    private fun enviarEventoMisViajes(tipoBoton: Int) {
        // A tipoBoton of 1 means the call button and any other value means a trip row; both event
        // sinks get their own name for it.
        enviarEventoAnalyticsMisViajes(tipoBoton)
        val nombreBoton = if (tipoBoton == 1) "llamar" else "viaje"
        enviarEventoCleverTapDetallesViaje(nombreBoton)
    }

    private fun enviarEventoCleverTapDetallesViaje(nombreBoton: String) {
        val pushPrb: HashMap<String, String> = HashMap()
        pushPrb["Screen Name"] = "Taxi_historial"
        pushPrb["Boton"] = nombreBoton
        Utils.addEventClevertap2(this, "Taxi_historial", pushPrb)
    }

    private fun enviarEventoAnalyticsMisViajes(tipoBoton: Int) {
        val nombreBoton = if (tipoBoton == 1) "Llamar historial" else "Seleccionar historial"
        val params = Bundle()
        params.putString("Taxi_maas", nombreBoton)
        Utils.agregarEventoAnalytics("Taxi_historial", params)

    }
    //endregion


    override fun onMapReady(googleMap: GoogleMap) {
        // Turns the map into a static preview: controls and gestures off, marker clicks consumed
        // by returning true so no info window or camera move occurs, and POI clicks ignored.
        mapa = googleMap
        mapa.uiSettings.isZoomControlsEnabled = false
        mapa.uiSettings.isMapToolbarEnabled = false

        // Definiciones de interacción del mapa
        mapa.uiSettings.isScrollGesturesEnabled = false
        mapa.uiSettings.isZoomGesturesEnabled = false
        mapa.uiSettings.isRotateGesturesEnabled = false
        mapa.setOnMarkerClickListener { true }
        mapa.setOnPoiClickListener { }
        // The field is cleared before drawing; mapa is now set, so mostrarUltimoViaje draws
        // instead of parking the response again.
        viajesPendientes?.let {
            viajesPendientes = null
            mostrarUltimoViaje(it)
        }
    }

    /**
     * Renders a drawable to a marker icon sizeDp wide, keeping its aspect ratio: at density 2.0
     * and 36 dp the width is 72 px, and a 24×32 drawable gives a height of 96 px. A non-positive
     * intrinsic size, as some drawables report, falls back to 48.
     */
    private fun vectorToBitmap(@DrawableRes id: Int, sizeDp: Int = 36): BitmapDescriptor {
        val density = resources.displayMetrics.density
        // The !! throws if the resource cannot be loaded.
        val drawable = AppCompatResources.getDrawable(this, id)!!
        val intrinsicWidth = drawable.intrinsicWidth.takeIf { it > 0 } ?: 48
        val intrinsicHeight = drawable.intrinsicHeight.takeIf { it > 0 } ?: 48
        val targetWidth = (sizeDp * density).toInt()
        val targetHeight = (targetWidth * intrinsicHeight.toFloat() / intrinsicWidth).toInt()
        val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, targetWidth, targetHeight)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
