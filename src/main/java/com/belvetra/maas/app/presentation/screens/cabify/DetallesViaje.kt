/*
 * Shows the detail screen for one past private-transport journey. onCreate reads the journey
 * reference and service type from the intent, starts the embedded map view, wires the buttons and
 * sends an authenticated Volley GET for the journey. A parsed reply goes to showDetail, which
 * fills the title, date, cost, status badge, driver block, addresses, times and rating. A missing
 * reply, an unparseable reply or a request error opens the error screen and closes this one. The
 * encoded route can arrive before the map is ready, so drawCabifyRoute and onMapReady pass it
 * through pendingRoute and share mapa and the three overlay fields.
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
import android.widget.Toast
import androidx.activity.enableEdgeToEdge
import androidx.activity.addCallback
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import com.android.volley.toolbox.JsonObjectRequest
import com.bumptech.glide.Glide
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse.JourneyStatus
import com.belvetra.maas.app.databinding.ActivityDetallesViajeBinding
import com.belvetra.maas.app.presentation.screens.cabify.utils.PolylineCodec
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.HashMap
import java.util.Locale

/**
 * Acts as its own OnMapReadyCallback, so the map handed to onMapReady lands in fields on this
 * activity that drawCabifyRoute reads later.
 */
class DetallesViaje : AppCompatActivity(),
    OnMapReadyCallback {

    private lateinit var binding: ActivityDetallesViajeBinding
    /**
     * Read once in onCreate and used in two places: it is put into the request URL query and
     * forwarded to the receipt screen.
     */
    private var journeyReference: String? = null
    /**
     * Defaults to 1 when the intent has no extra. It is used as the last path segment of the
     * detail URL and is passed on unchanged to the receipt screen.
     */
    private var typePrivateTransportService: Int = 1

    /**
     * Stays null until onMapReady runs. drawCabifyRoute checks it to decide between drawing now
     * and deferring.
     */
    private var mapa: GoogleMap? = null
    /**
     * The current route overlays are kept so that a second draw removes them first instead of
     * stacking duplicates on the map.
     */
    private var routePolyline: Polyline? = null
    private var originPin: Marker? = null
    private var destPin: Marker? = null
    /**
     * Holds an encoded route that arrived while mapa was still null. onMapReady clears it and
     * draws it exactly once.
     */
    private var pendingRoute: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDetallesViajeBinding.inflate(layoutInflater)
        setContentView(binding.root)

        journeyReference =
            intent.getStringExtra("journeyReference")

        typePrivateTransportService =
            intent.getIntExtra(
                "typePrivateTransportService",
                1
            )

        // setupGoogleMap must run before getJourneyDetail. The map view needs onCreate before the
        // reply can try to draw on it, and getMapAsync starts the handoff that fills mapa.
        setupEdgeToEdge()
        setupGoogleMap(savedInstanceState)
        botones()
        getJourneyDetail()
    }

    fun setupGoogleMap(savedInstanceState: Bundle?) {
        // A raw map view does not follow the activity lifecycle by itself. This call and the
        // overrides below forward each lifecycle event, including the saved state bundle.
        binding.fragmentMap.onCreate(savedInstanceState)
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
        // On the way down, the map view is paused, stopped or destroyed before the superclass
        // call. On the way up, the superclass runs first.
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

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        binding.fragmentMap.onSaveInstanceState(outState)
    }

    private fun botones() {

        // The callback is tied to this activity's lifecycle. Both the system back gesture and
        // btnBack end up here and simply finish the screen.
        onBackPressedDispatcher.addCallback(
            this
        ) {
            finish()
        }

        binding.btnBack.setOnClickListener {
            // The button goes through the dispatcher, not straight to finish(), so any back
            // callback registered later also applies to it.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.rlHelp.setOnClickListener {
            // This button sends event number 3. enviarEventoDetallesViaje maps that number only to
            // a button name, and the analytics action stays empty.
            enviarEventoDetallesViaje(3)

            try {
                // Model.urlSoporte is opened with ACTION_VIEW. Any exception, such as no app being
                // able to handle the URI, is swallowed and the tap does nothing.
                val telefono = Model.urlSoporte
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(telefono)
                )
                startActivity(intent)
            } catch (ignored: Exception) {
            }
        }

        binding.btnFactura.setOnClickListener {
            enviarEventoDetallesViaje(1)

            // The receipt screen gets the same two extras this screen was started with. btnFactura
            // is only visible when the reply sets showInvoiceButton.
            val intent = Intent(
                this,
                ComprobanteCabify::class.java
            )

            intent.putExtra(
                "journeyReference",
                journeyReference
            )

            intent.putExtra(
                "typePrivateTransportService",
                typePrivateTransportService
            )

            startActivity(
                intent,
                Utils.getAnimation(this)
            )
        }
    }


    private fun getJourneyDetail() {

        // The loading dialog stays up until one of the two Volley callbacks hides it. Either
        // callback may also call mostrarAlgoSalioMal, which hides it a second time.
        Utils.mostrarDialogCargando(
            this,
            "",
            1
        )

        // activeJourney=false asks for a finished journey. The service type goes in the path and
        // the reference goes in the query.
        val url =
            "https://api.example/api/PrivateTransportationJourney/GetJourneyDetail/$typePrivateTransportService" +
                    "?journeyReference=$journeyReference" +
                    "&activeJourney=false"

        val jsonRequest =
            object : JsonObjectRequest(
                Method.GET,
                url,
                null,
                { response ->

                    Utils.ocultarDialogoCargando(this)

                    if (response != null) {
                        // fromJson returning null counts as a failure here, just like a null
                        // response body.
                        val parsedResponse =
                            GetJourneyDetailResponse.fromJson(response.toString())

                        if (parsedResponse != null) {
                            // parsedResponse.data may itself be null. showDetail then returns
                            // without changing the layout, and the screen stays open with its
                            // default contents.
                            showDetail(parsedResponse.data)
                        } else {
                            mostrarAlgoSalioMal()
                        }
                    } else {
                        mostrarAlgoSalioMal()
                    }
                },
                { error ->

                    Utils.ocultarDialogoCargando(this)

                    // Only errors that carry an HTTP response are stored through
                    // Utils.guardarErrorHttp. Timeouts and connection errors clear
                    // Model.errorHttp, so no stale error remains.
                    if (error.networkResponse != null) {
                        Utils.guardarErrorHttp(error)
                    } else {
                        Model.errorHttp = ""
                    }

                    mostrarAlgoSalioMal()
                }
            ) {

                // Each header value is read from Model when the request is built. If the token in
                // Model.accesToken changes, the next request picks it up.
                override fun getHeaders(): MutableMap<String, String> {

                    val headers = HashMap<String, String>()

                    headers["Content-Type"] =
                        "application/json"

                    headers["Localization"] =
                        "Bogota"

                    headers["Authorization"] =
                        Model.accesToken

                    headers["Firmware"] =
                        Model.firmware

                    return headers
                }
            }

        // The request goes into the shared queue held by MySingleton, so it is not tied to this
        // activity's lifecycle.
        MySingleton
            .getInstance(this)
            .addToRequestQueue(jsonRequest)
    }


    private fun showDetail(
        data: GetJourneyDetailResponse.JourneyDetailData?
    ) {

        // With no data, nothing is drawn or bound and the route, badge and driver block keep their
        // layout defaults.
        if (data == null) return

        val route =
            data.route

        val createDate =
            data.createDate

        val origin =
            data.origin

        val destination =
            data.destination

        val driverInfo =
            data.driverDetail

        val vehicleInfo =
            data.vehicleDetail

        // The rating is worked out before any binding, and its result decides the final block of
        // this method.
        val currentRating =
            getFirstRating(data)

        val journeyStatus =
            data.journeyStatus

        val displayAmount =
            data.displayAmount


        if (route != null) {
            // The route is drawn now or deferred to onMapReady, depending on whether the map has
            // arrived.
            drawCabifyRoute(route)
        }


        val serviceType =
            data.serviceType


        val driverName =
            driverInfo?.driverName
                ?: getString(
                    R.string.no_disponible
                )


        // The when must cover every JourneyStatus value because it is used as an expression. A new
        // status value will fail to compile here until it gets a branch.
        binding.tvTituloViaje.text =

            when (journeyStatus) {

                GetJourneyDetailResponse.JourneyStatus.COMPLETED ->
                    "Viaje en $serviceType con $driverName"

                GetJourneyDetailResponse.JourneyStatus.CANCELED_NO_PENALTY,
                GetJourneyDetailResponse.JourneyStatus.CANCELED_WITH_PENALTY ->
                    "Viaje en $serviceType con $driverName"
            }


        binding.tvFechaViaje.text =
            formatDateTime(createDate)


        // The currency code falls back to "COP" when the reply has none, and it prefixes every
        // cost string below.
        val currency =
            data.currencyCode ?: "COP"


        // Cost per status: completed shows the amount plus the plate, for example "COP 12000 -
        // ABC123". Canceled without penalty always shows 0.00. Canceled with penalty shows the
        // amount without a plate.
        binding.tvCosto.text =

            when (journeyStatus) {

                GetJourneyDetailResponse.JourneyStatus.COMPLETED -> {

                    val placa =
                        vehicleInfo?.vehiclePlateNumber
                            ?: getString(
                                R.string.no_disponible
                            )

                    "$currency $displayAmount - $placa"
                }

                GetJourneyDetailResponse.JourneyStatus.CANCELED_NO_PENALTY ->
                    "$currency 0.00"

                GetJourneyDetailResponse.JourneyStatus.CANCELED_WITH_PENALTY ->
                    "$currency $displayAmount"
            }


        // The badge card is made visible here for every status, so the layout can hide it until
        // data arrives.
        showStatusBadge(journeyStatus)


        binding.btnFactura.visibility =
            if (data.showInvoiceButton) {
                View.VISIBLE
            } else {
                View.GONE
            }


        // Only completed journeys show the driver block and the call button. For other statuses
        // both time labels are hidden as well.
        if (journeyStatus ==
            GetJourneyDetailResponse.JourneyStatus.COMPLETED
        ) {

            binding.lyDriverInformation.visibility =
                View.VISIBLE


            binding.tvNombreConductor.text =
                driverInfo?.driverName
                    ?: getString(
                        R.string.no_disponible
                    )


            // A null driver or a blank avatar URL skips Glide entirely. The placeholder and the
            // error image are the same drawable, so a failed load looks like no avatar.
            if (
                !driverInfo
                    ?.driverAvatar
                    .isNullOrBlank()
            ) {

                Glide.with(this)
                    .load(
                        driverInfo
                            ?.driverAvatar
                    )
                    .placeholder(
                        R.drawable.ic_avatar
                    )
                    .error(
                        R.drawable.ic_avatar
                    )
                    .circleCrop()
                    .into(
                        binding.ivDriverAvatar
                    )

            } else {

                binding.ivDriverAvatar.setImageResource(
                    R.drawable.ic_avatar
                )
            }



            // The click listener is set only on the completed path, so for other statuses
            // imgLlamar keeps whatever listener the layout gave it.
            binding.imgLlamar.setOnClickListener {

                enviarEventoDetallesViaje(2)

                val phoneNumber =
                    driverInfo
                        ?.driverPhoneNumber
                        .orEmpty()

                if (
                    phoneNumber
                        .isNotEmpty()
                ) {

                    // ACTION_DIAL opens the dialer with the number filled in but does not place
                    // the call, so no call permission is needed.
                    val callIntent =
                        Intent(
                            Intent.ACTION_DIAL
                        )

                    callIntent.data =
                        "tel:$phoneNumber"
                            .toUri()

                    startActivity(
                        callIntent
                    )

                } else {

                    Toast.makeText(
                        this,
                        "Número no disponible",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        } else {

            binding.lyDriverInformation.visibility =
                View.GONE


            binding.tvHoraOrigen.visibility =
                View.GONE


            binding.tvHoraDestino.visibility =
                View.GONE
        }



        binding.tvPuntoOrigen.text =
            origin?.address
                ?: getString(
                    R.string.no_disponible
                )


        // Both times are formatted even when their labels were hidden above. For canceled journeys
        // the text is set but not shown.
        binding.tvHoraOrigen.text =
            formatTime(
                data.startAt
            )


        binding.tvPuntoDestino.text =
            destination?.address
                ?: getString(
                    R.string.no_disponible
                )


        binding.tvHoraDestino.text =
            formatTime(
                data.terminatedAt
            )


        // A null rating shows the fallback text and hides the icon. A known rating sets the text
        // and the drawable together from one pair.
        if (currentRating != null) {

            val ratingUi =
                when (currentRating) {

                    Rating.BAD ->
                        "Mal" to
                                R.drawable.ic_rating_bad

                    Rating.NEUTRAL ->
                        "Regular" to
                                R.drawable.ic_rating_neutral

                    Rating.GOOD ->
                        "¡Excelente!" to
                                R.drawable.ic_rating_good
                }


            binding.tvCalificacion.text =
                ratingUi.first


            binding.imgCalificacion
                .setImageResource(
                    ratingUi.second
                )

        } else {

            binding.tvCalificacion.text =
                "Sin Calificación"


            binding.imgCalificacion.visibility =
                View.GONE
        }
    }

    /**
     * Expects an encoded polyline. PolylineCodec.routePoint turns it into points, and a route with
     * fewer than two points is ignored without being stored for later.
     */
    private fun drawCabifyRoute(encoded: String) {

        val points = PolylineCodec.routePoint(
            encoded
        )

        if (points.size < 2) return

        // Drawing needs the map handed over in onMapReady. Until then, the route is kept and
        // drawn from onMapReady.
        val map = mapa ?: run {
            pendingRoute = encoded
            return
        }

        // Old overlays are removed only once the map exists and the new route is valid, so a bad
        // route leaves the previous drawing in place.
        routePolyline?.remove()
        originPin?.remove()
        destPin?.remove()

        routePolyline = map.addPolyline(
            PolylineOptions()
                .addAll(points)
                .width(12f)
                .color(Color.parseColor("#5A63FD"))
                .geodesic(true)
        )

        // Both pins are centred on the first and last decoded points by the 0.5, 0.5 anchor, so
        // each dot sits exactly on the route's end.
        originPin = map.addMarker(
            MarkerOptions()
                .position(points.first())
                .icon(vectorToBitmap(R.drawable.ic_blue_point))
                .anchor(0.5f, 0.5f)
        )

        destPin = map.addMarker(
            MarkerOptions()
                .position(points.last())
                .icon(vectorToBitmap(R.drawable.ic_green_point))
                .anchor(0.5f, 0.5f)
        )

        // The bounds include every point, not just the two ends, so a route that bends away from a
        // straight line still fits on screen.
        val builder = LatLngBounds.Builder()

        points.forEach {
            builder.include(it)
        }

        val bounds = builder.build()

        // 80 is padding in pixels around the bounds. The camera animates to fit the whole route
        // inside the padded map view.
        map.animateCamera(
            CameraUpdateFactory.newLatLngBounds(bounds, 80)
        )
    }


    /**
     * Picks the rating entry with typeRating 1 if there is one, otherwise the first entry. For
     * example, for the list [type 2, type 1 with reason " Excelente "], the type 1 entry is
     * chosen, and its trimmed, lowercased reason "excelente" gives GOOD.
     */
    private fun getFirstRating(
        data: GetJourneyDetailResponse.JourneyDetailData?
    ): Rating? {

        if (data == null) return null

        val ratings =
            data.ratings ?: return null

        val rating =
            ratings.firstOrNull { it.typeRating == 1 }
                ?: ratings.firstOrNull()
                ?: return null

        val type =
            rating.typeRating ?: return null

        // Matching is by substring on the normalised reason, so case and surrounding spaces do not
        // matter.
        val reason =
            rating.reason
                .orEmpty()
                .trim()
                .lowercase()

        return when (type) {

            // For type 1, a reason that matches none of the words gives null, which shows the
            // no-rating text. The excelente check comes first.
            1 -> when {

                reason.contains("excelente") ->
                    Rating.GOOD

                reason.contains("regular") ->
                    Rating.NEUTRAL

                reason.contains("mal") ||
                        reason.contains("malo") ->
                    Rating.BAD

                else -> null
            }


            2, 3 -> Rating.BAD


            // For type 99 an empty or unknown reason counts as GOOD. Only a reason containing
            // mal/malo or regular lowers it.
            99 -> when {

                reason.contains("mal") ||
                        reason.contains("malo") ->
                    Rating.BAD

                reason.contains("regular") ->
                    Rating.NEUTRAL

                else ->
                    Rating.GOOD
            }

            else -> null
        }
    }

    /**
     * Takes a non-null status, and its when covers every JourneyStatus value. Both canceled values
     * share one text and one colour pair.
     */
    private fun showStatusBadge(status: JourneyStatus) {

        binding.cardEstadoViaje.visibility =
            View.VISIBLE


        when (status) {

            JourneyStatus.COMPLETED -> {

                binding.tvEstadoViaje.text =
                    "Pagado"


                binding.tvEstadoViaje.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_estado_pagado_texto
                    )
                )


                binding.cardEstadoViaje.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_estado_pagado_fondo
                    )
                )
            }


            JourneyStatus.CANCELED_NO_PENALTY,
            JourneyStatus.CANCELED_WITH_PENALTY -> {

                binding.tvEstadoViaje.text =
                    "Cancelado"


                binding.tvEstadoViaje.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_estado_cancelado_texto
                    )
                )


                binding.cardEstadoViaje.setCardBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.color_estado_cancelado_fondo
                    )
                )
            }
        }
    }


    /**
     * A blank input gives the unavailable string, and a parse failure gives back the raw input.
     * Parsing requires ISO local date-time, such as a value ending in T14:07:00, which is shown
     * with the time part as "2:07 PM".
     */
    fun formatDateTime(dateTime: String?): String {

        if (dateTime.isNullOrBlank()) {

            return getString(
                R.string.no_disponible
            )
        }


        return try {

            val date =
                LocalDateTime.parse(
                    dateTime,
                    DateTimeFormatter.ISO_LOCAL_DATE_TIME
                )


            // atZone attaches the zone without shifting the clock fields, so the printed time
            // equals the parsed one. Locale.US fixes the AM/PM marker.
            date.atZone(
                ZoneId.of(
                    "America/Bogota"
                )
            ).format(

                DateTimeFormatter.ofPattern(
                    "yyyy/MM/dd - h:mm a",
                    Locale.US
                )
            )

        } catch (e: Exception) {

            Log.d(
                "TAG",
                "formatDateTime: ${e.message}"
            )


            dateTime
        }
    }


    fun formatTime(input: String?): String {

        if (input.isNullOrBlank()) {

            return getString(
                R.string.no_disponible
            )
        }


        return try {

            // Same rules as formatDateTime, but it uses the default ISO local date-time parser and
            // prints only the time, so an input ending in T09:05:00 becomes "9:05 AM".
            LocalDateTime.parse(input)
                .atZone(
                    ZoneId.of(
                        "America/Bogota"
                    )
                ).format(

                    DateTimeFormatter.ofPattern(
                        "h:mm a",
                        Locale.US
                    )
                )

        } catch (e: Exception) {

            Log.e(
                "TAG",
                "formatTime: ${e.message}"
            )


            input
        }
    }


    /**
     * Used for every failure path. It opens the error screen from Utils.somethingWrong and
     * finishes this activity, so the user cannot go back to a half-filled screen.
     */
    private fun mostrarAlgoSalioMal() {

        Utils.ocultarDialogoCargando(this)


        startActivity(

            Utils.somethingWrong(

                this,
                "login",
                true

            ),

            Utils.getAnimation(this)
        )


        finish()
    }


    private fun setupEdgeToEdge() {

        enableEdgeToEdge()


        // The listener sets padding twice. The first call sets left, right and the system-bar
        // bottom with top 0, so content runs under the status bar. The second call replaces only
        // the bottom.
        ViewCompat.setOnApplyWindowInsetsListener(
            binding.main
        ) { view, insets ->

            val systemInsets =
                insets.getInsets(
                    WindowInsetsCompat
                        .Type
                        .systemBars()
                )


            view.setPadding(

                systemInsets.left,
                0,
                systemInsets.right,
                systemInsets.bottom
            )


            // The bottom is the combined inset of the keyboard, system bars and display cutout, so
            // it grows to the keyboard height while the keyboard is open.
            val imeInsets =
                insets.getInsets(

                    WindowInsetsCompat
                        .Type
                        .ime()

                            or WindowInsetsCompat
                        .Type
                        .systemBars()

                            or WindowInsetsCompat
                        .Type
                        .displayCutout()
                )


            view.setPadding(

                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                imeInsets.bottom
            )


            // The insets are returned unconsumed, so child views still receive them.
            insets
        }


        val controller =
            WindowCompat.getInsetsController(

                window,
                window.decorView

            )


        // Light status bars switch to dark icons, which suits the content drawn behind the status
        // bar since top padding is 0.
        controller.isAppearanceLightStatusBars =
            true
    }


    /**
     * Button 1 and button 2 send both an analytics action and a button name. Button 3 sends only
     * the name "ayuda" with an empty action, and any other number sends empty strings to both
     * helpers.
     */
    private fun enviarEventoDetallesViaje(
        numeroBoton: Int
    ) {

        val accionAnalytics =
            when (numeroBoton) {

                1 ->
                    "Factura historial"

                2 ->
                    "Detalles llamar historial"

                else -> ""
            }


        enviarEventoAnalyticsDetallesViaje(
            accionAnalytics
        )


        val nombreBoton =
            when (numeroBoton) {

                1 -> "factura"

                2 -> "llamar"

                3 -> "ayuda"

                else -> ""
            }


        enviarEventoCleverTapDetallesViaje(
            nombreBoton
        )
    }


    private fun enviarEventoCleverTapDetallesViaje(
        nombreBoton: String
    ) {

        // The same constant string is used as the event name and as the "Screen Name" value sent
        // to Utils.addEventClevertap2.
        val evento =
            "Taxi_detalle_viaje"


        val datos =
            HashMap<String, String>()


        datos["Screen Name"] =
            evento


        datos["Boton"] =
            nombreBoton


        Utils.addEventClevertap2(

            this,
            evento,
            datos
        )
    }


    private fun enviarEventoAnalyticsDetallesViaje(
        nombre: String
    ) {

        val bundle =
            Bundle()


        // The action text is stored under the "Taxi_maas" key of an event named "Taxi_historial".
        bundle.putString(
            "Taxi_maas",
            nombre
        )


        Utils.agregarEventoAnalytics(

            "Taxi_historial",
            bundle
        )
    }

    /* Mapa */

    override fun onMapReady(googleMap: GoogleMap) {

        // The map is stored before the pending route is handled, so that drawCabifyRoute below
        // takes its drawing path instead of deferring again.
        mapa = googleMap

        // Zoom controls, the toolbar and scroll, zoom and rotate gestures are turned off, so the
        // map only shows the fitted route.
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isScrollGesturesEnabled = false
        googleMap.uiSettings.isZoomGesturesEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false

        // Returning true consumes marker taps, so the map neither opens an info window nor moves
        // the camera to the pin.
        googleMap.setOnMarkerClickListener {
            true
        }

        googleMap.setOnPoiClickListener {
        }

        // pendingRoute is cleared before drawing, so the same route cannot be replayed on a later
        // call.
        pendingRoute?.let {
            pendingRoute = null
            drawCabifyRoute(it)
        }
    }

    /**
     * Renders a drawable into a bitmap sizeDp wide in pixels, keeping its aspect ratio. With
     * density 3.0, the default 36 dp gives 108 px of width, and an intrinsic size of 24x48 gives
     * 108 * 48 / 24 = 216 px of height.
     */
    private fun vectorToBitmap(
        @DrawableRes resId: Int,
        sizeDp: Int = 36
    ): BitmapDescriptor {

        val density =
            resources.displayMetrics.density

        // The !! throws if the resource cannot be loaded as a drawable.
        val drawable =
            AppCompatResources.getDrawable(
                this,
                resId
            )!!

        val intrinsicWidth =
            drawable.intrinsicWidth

        val intrinsicHeight =
            drawable.intrinsicHeight

        // A drawable without an intrinsic size, such as a plain colour, reports -1. 48 is used for
        // such a side, so a fallback on both sides gives a square bitmap.
        val safeWidth =
            if (intrinsicWidth > 0) {
                intrinsicWidth
            } else {
                48
            }

        val safeHeight =
            if (intrinsicHeight > 0) {
                intrinsicHeight
            } else {
                48
            }

        val finalWidth =
            (sizeDp * density).toInt()

        // Keep the drawable's aspect ratio
        val finalHeight =
            (finalWidth.toFloat() * safeHeight / safeWidth).toInt()

        val bitmap =
            Bitmap.createBitmap(
                finalWidth,
                finalHeight,
                Bitmap.Config.ARGB_8888
            )

        val canvas =
            Canvas(bitmap)

        drawable.setBounds(
            0,
            0,
            finalWidth,
            finalHeight
        )

        drawable.draw(canvas)

        return BitmapDescriptorFactory.fromBitmap(
            bitmap
        )
    }

    /**
     * The three values are only mapped to text and an icon in showDetail. A null Rating means no
     * rating to show.
     */
    private enum class Rating { BAD, NEUTRAL, GOOD }
}
