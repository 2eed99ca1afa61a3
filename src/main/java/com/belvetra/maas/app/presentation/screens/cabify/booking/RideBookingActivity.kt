/*
 * Shows a booked ride's live state as a map plus a bottom sheet of panels, driven by the view
 * model's state flow. handleExtras reads the service type and journey reference from the intent,
 * and onInit fetches a storage URL and sends an Init event. Each collected state goes through
 * SetupObserveStateLambda, which calls back into renderContent (panel texts, route, ads, buttons)
 * and updateLiveBits (driver marker, search timer, ETA labels). Map objects are fields shared by
 * these methods and removed as panels change. Two timers keep their start times in encrypted
 * preferences, and polling stops in onStop and restarts from onResume.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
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
import com.belvetra.maas.app.core.UtilsMaass
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule
import com.belvetra.maas.app.data.models.classResponseObject.cabify.JourneyState
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.databinding.ActivityRideBookingBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.adapters.ViewPagerPublicidadAdapter
import com.belvetra.maas.app.presentation.screens.cabify.CancelReason
import com.belvetra.maas.app.presentation.screens.cabify.ComprobanteCabify
import com.belvetra.maas.app.presentation.screens.cabify.DondeQuieresIr
import com.belvetra.maas.app.presentation.screens.cabify.booking.RideBookingState.Panel
import com.belvetra.maas.app.presentation.screens.cabify.booking.RideBookingState.State
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.DriverUnavailableBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.ExternalCallConfirmBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideCancelConfirmOnTheWayBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideCancelConfirmWaitingBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideCancelReasonBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideCanceledBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideCanceledTimeoutInfoBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideSearchCancelConfirmBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideSearchCancelOtherReasonsBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.RideSearchCancelReasonBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.qualification.QualificationActivity
import com.belvetra.maas.app.presentation.screens.cabify.servicequote.ServiceQuoteActivity
import com.belvetra.maas.app.presentation.screens.cabify.utils.CabifyUtils
import com.belvetra.maas.app.presentation.screens.cabify.utils.PolylineCodec
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.text.Normalizer
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implements OnMapReadyCallback so setupGoogleMap can pass itself to getMapAsync. Until onMapReady
 * stores the map in mapa, every drawing method here returns early and draws nothing. A route that
 * arrives earlier only appears on a later render.
 */
class RideBookingActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Internal rather than private, so other classes in the module can reach the views, including
     * the helper classes that receive this activity.
     */
    internal lateinit var binding: ActivityRideBookingBinding
    /**
     * Empty until handleExtras reads it. It is sent with Init and CancelJourney and passed as an
     * extra to the receipt and rating screens.
     */
    private var journeyReference: String = ""
    /**
     * Set by the page callback registered in setupViewPager to the last selected ad page.
     */
    var positionPager = 0
    /**
     * Null until onMapReady runs. Every map method reads it through a local val and returns when
     * it is null.
     */
    internal var mapa: GoogleMap? = null
    /**
     * The journey route line and its two pins, all drawn by drawCabifyRoute. They are removed
     * before each redraw and when the hired panel renders.
     */
    private var routePolyline: Polyline? = null
    private var originPin: Marker? = null
    internal var destPin: Marker? = null
    private var adsAdapter: ViewPagerPublicidadAdapter? = null
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    /**
     * The one pending auto-scroll task. It is kept so stopAdsAutoScroll can remove it from
     * adsHandler before a new one is posted.
     */
    private var adsRunnable: Runnable? = null
    internal val adsHandler = Handler(Looper.getMainLooper())
    /**
     * The callback registered by the last setupViewPager call. It is unregistered before a new one
     * is registered, so page changes update positionPager once.
     */
    private var adsPageCallback: ViewPager2.OnPageChangeCallback? = null
    /**
     * Falls back to 1 when the intent has no such extra. It is sent with Init and CancelJourney
     * and forwarded to the receipt and rating screens.
     */
    private var typePrivateTransportService: Int = 1
    /**
     * Cached by onInit's success callback. Once set, onResume sends Init straight away instead of
     * fetching the URL again through handleExtras.
     */
    private var storageUrl: String? = null
    // Set when a 401 reruns the start after a token refresh; cleared by the next content, so a
    // second 401 in a row opens the error screen instead of refreshing again.
    private var reintentoToken = false
    /**
     * Non-null while the search clock ticks. startHireTimer checks it so repeated updates do not
     * post a second ticking runnable.
     */
    private var hireTimerRunnable: Runnable? = null
    private val hireTimerHandler = Handler(Looper.getMainLooper())
    /**
     * Start of the search clock in epoch milliseconds. It is read from or written to prefs so the
     * clock survives recreation.
     */
    private var hireTimerStartMs: Long = 0L
    /**
     * Opened on first use. Holds the arrival and search start times and the flag that skips the
     * call confirmation sheet.
     */
    private val prefs by lazy {
        Utils.getEncryptedPrefs(this, "cabify")
    }
    /**
     * The driver's route line. It is removed when the arrived, pick-up and finished panels render,
     * and by clearDriverMarker, which also nulls it.
     */
    internal var driverRoutePolyline: Polyline? = null
    /**
     * The running arrival countdown. It is cancelled before a new one starts and in
     * clearArrivedCountdown and onDestroy.
     */
    private var waitTimer: CountDownTimer? = null
    /**
     * Minutes reported through onMinutesCalculated while the hired panel is shown. The on-the-way
     * cancel sheet gets it, or 0 if no value came yet.
     */
    private var toOriginMinutes: Int? = null
    /**
     * updateLiveBits and searchProgress branch on this panel. applyPanel returns early when the
     * incoming panel equals it.
     */
    internal var currentPanel: Panel? = null
    /**
     * The last ETA line that was computed. When a later calculation returns null, the label keeps
     * showing this text instead of "Calculando...".
     */
    private var lastHiredEtaText: String? = null
    private var lastPickUpEtaText: String? = null
    /**
     * Stored as (longitude, latitude). The marker moves only when this pair changes, and
     * clearDriverMarker resets it so the next position creates a fresh marker.
     */
    private var lastDriverLonLat: Pair<Double, Double>? = null
    /**
     * Whether the previous update had a driver on the job. Comparing it with the current value
     * detects the moment the ride leaves HIRED, ARRIVED or PICK_UP.
     */
    private var lastHasActiveDriverState = false
    private var driverMarker: Marker? = null
    private var hasShownCalculatingHired = false
    private var hasShownCalculatingPickUp = false
    /**
     * Progress value for the search bar. It starts at 25, grows by 8 per searching update and is
     * capped at 95, so the bar never shows complete.
     */
    private var searchProgress = 25


    private val viewModel: RideBookingViewModel by viewModels()

    /**
     * The map view gets onCreate before anything else touches it, and the state collector is set
     * up last. Loading does not start here: onResume finds storageUrl null and calls handleExtras.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRideBookingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //  Inicializa Maps
        setupGoogleMap(savedInstanceState)
        // Edge-to-Edge
        setupEdgeToEdge()
        //Mostrar el estado
        setupObserveState()
    }


    /**
     * With no extras nothing loads. Each call reruns onInit, which is how a successful token
     * refresh in onError restarts the screen from scratch.
     */
    private fun handleExtras() {
        val bundle = intent.extras
        if (bundle != null) {
            typePrivateTransportService = bundle.getInt("typePrivateTransportService", 1)
            journeyReference = bundle.getString("journeyReference", "")
            onInit()
        }
    }

    /**
     * flowWithLifecycle collects only while the activity is at least STARTED. distinctUntilChanged
     * drops a state equal to the previous one, and collectLatest cancels an unfinished handler
     * when a newer state arrives. Each state gets a new SetupObserveStateLambda.
     */
    private fun setupObserveState() {
        lifecycleScope.launch {
            viewModel.state
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .distinctUntilChanged()
                .collectLatest { SetupObserveStateLambda(this@RideBookingActivity).invoke(it) }
        }
    }

    /**
     * MapView needs the activity lifecycle forwarded to it, which the onStart through onDestroy
     * overrides do. getMapAsync later calls onMapReady on this activity.
     */
    private fun setupGoogleMap(savedInstanceState: Bundle?) {
        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)
    }

    /**
     * A failed URL fetch goes through onError, so a message containing 401 can trigger a token
     * refresh. On success the URL is cached for onResume and Init starts the view model with it.
     */
    private fun onInit() {
        // Asegurar que tengas la Url del S3 para polling
        storageS3ViewModel.getStorageUrl(
            "Android/params/cabify.json",
            onError = { onError(it.message) },
            onSuccess = { urlOfStorageS3 ->
                storageUrl = urlOfStorageS3
                viewModel.onEvent(
                    RideBookingEvent.Init(
                        context = applicationContext,
                        url = urlOfStorageS3,
                        type = typePrivateTransportService,
                        ref = journeyReference
                    )
                )
            }
        )
    }

    /**
     * Decodes the encoded route into points and needs at least two to draw anything. If the map is
     * not ready, the existing line and pins stay. For a 40-point route, the first point gets the
     * blue origin pin and the 40th point gets the green destination pin.
     */
    private fun drawCabifyRoute(encodedRoute: String) {
        val pts = PolylineCodec.routePoint(encodedRoute)
        if (pts.size < 2) return
        val map = mapa ?: return

        // limpia intentos anteriores
        routePolyline?.remove()
        originPin?.remove()
        destPin?.remove()

        // línea
        routePolyline = map.addPolyline(
            PolylineOptions()
                .addAll(pts)
                .width(12f)
                .color(Color.parseColor("#5A63FD"))
                .geodesic(true)
        )

        // pins origen/destino
        originPin = map.addMarker(
            MarkerOptions()
                .position(pts.first())
                .icon(vectorToBitmap(R.drawable.ic_blue_point))
                .anchor(0.5f, 0.5f)
        )
        destPin = map.addMarker(
            MarkerOptions()
                .position(pts.last())
                .icon(vectorToBitmap(R.drawable.ic_green_point))
                .anchor(0.5f, 0.5f)
        )

        // Moves the camera so the whole decoded route fits between the back button and the bottom
        // sheet.
        focusRouteWithInsets(pts)
    }

    /**
     * Takes longitude first but builds LatLng as (lat, lon). The icon is decoded and scaled to
     * 45×75 px only when the marker is first created; later calls only move the existing marker.
     */
    private fun updateDriverMarker(lon: Double, lat: Double) {
        val map = mapa ?: return

        val driverLatLng = LatLng(lat, lon)

        if (driverMarker == null) {
            val bmp = BitmapFactory.decodeResource(resources, R.drawable.ic_taxi)
            val scaledBitmap = Bitmap.createScaledBitmap(bmp, 45, 75, false)
            val icon = BitmapDescriptorFactory.fromBitmap(scaledBitmap)

            driverMarker = map.addMarker(
                MarkerOptions()
                    .position(driverLatLng)
                    .icon(icon)
                    .anchor(0.5f, 0.5f)
            )
        } else {
            driverMarker?.position = driverLatLng
        }
    }

    /**
     * Runs for every content state, after renderContent has set up the panel. Receiving content
     * clears reintentoToken, so a later 401 may refresh the token again. It first handles the
     * search clock, then the driver marker, then an ETA label for the hired or pick-up panel.
     */
    internal fun updateLiveBits(s: State.Content) {
        reintentoToken = false
        when {
            // Searching
            s.panel == Panel.Searching && s.state == JourneyState.HIRE -> {
                searchProgress()
                startHireTimer()
            }
            // Cualquier otro caso: detener si corría
            else -> stopHireTimer()
        }

        val lat = s.driverLatitude
        val lon = s.driverLongitude

        // True only in the three states where a driver is assigned and moving or waiting. Only
        // these states get a driver marker.
        val hasActiveDriverState =
            (s.state == JourneyState.HIRED ||
                    s.state == JourneyState.ARRIVED ||
                    s.state == JourneyState.PICK_UP)

        // Clears the marker once, on the transition out of an active state, for example from
        // PICK_UP to a finished state. Staying inactive does not repeat the removal.
        if (this.lastHasActiveDriverState && !hasActiveDriverState) {
            clearDriverMarker()
        }

        // Pair equality compares both coordinates. A poll that reports the same position leaves
        // the marker untouched.
        if (hasActiveDriverState && lat != null && lon != null) {
            val lonLat = Pair(lon, lat)

            if (this.lastDriverLonLat != lonLat) {
                this.lastDriverLonLat = lonLat
                updateDriverMarker(lon, lat)
            }
        }
        this.lastHasActiveDriverState = hasActiveDriverState

        // While hired, the ETA is to the pickup origin. Each update launches its own coroutine.
        // The label uses the new line if there is one, otherwise the last shown line, otherwise
        // "Calculando...".
        if (currentPanel == Panel.Hired) {
            val oLat = s.journeyDetail?.origin?.latitude
            val oLon = s.journeyDetail?.origin?.longitude

            lifecycleScope.launch {
                val line = drawDriverRouteToTargetAndGetTime(
                    driverLat = lat, driverLon = lon,
                    targetLat = oLat, targetLon = oLon,
                    prefix = "Llegará en",
                    onMinutesCalculated = { min -> toOriginMinutes = min },
                    pinResId = R.drawable.ic_blue_point
                )

                if (line != null) {
                    lastHiredEtaText = line
                    hasShownCalculatingHired = true
                }
                // For example, if the first calculation gives a line and the next poll lacks
                // driver coordinates, the second result is null. The label then keeps the first
                // line.
                binding.stateHired.tvTimeToArrival.text = line ?: lastHiredEtaText ?: "Calculando..."
            }

            // The early return skips the pick-up branch. Only one ETA label is updated per state.
            return
        }

        // During the trip the ETA is to the destination and uses showTime, which returns text
        // without passing a pin or a minutes callback.
        if (currentPanel == Panel.PickUp) {
            val routePick = s.journeyDetail?.route
            val dLat = s.journeyDetail?.destination?.latitude
            val dLon = s.journeyDetail?.destination?.longitude

            lifecycleScope.launch {
                val line = showTime(
                    driverLat = lat, driverLon = lon,
                    targetLat = dLat, targetLon = dLon,
                    prefix = "Llegada en"
                )

                if (line != null) {
                    lastPickUpEtaText = line
                    hasShownCalculatingPickUp = true
                }
                binding.statePickUp.tvTimeToArrival.text = line ?: lastPickUpEtaText ?: "Calculando..."
            }

            return
        }
    }

    /**
     * Sets map padding so the fitted route avoids the status bar, the back button and the bottom
     * sheet. Top padding is the status-bar or cutout inset plus the back button's height. Bottom
     * padding is how far the map extends below the sheet's top edge: a map at screen y 0 with
     * height 2000 and a sheet at y 1200 gives 800, and a sheet below the map gives 0.
     */
    internal fun focusRouteWithInsets(pts: List<LatLng>) {
        val map = mapa ?: return
        // LatLngBounds.Builder.build throws when no point was included, so an empty list must
        // return here.
        if (pts.isEmpty()) return

        val topNav = binding.btnBack
        val sheet  = binding.nestedScrollView

        fun applyPaddingAndFit() {

            val insets = ViewCompat.getRootWindowInsets(binding.root)
                ?.getInsets(WindowInsetsCompat.Type.statusBars() or
                        WindowInsetsCompat.Type.displayCutout())

            val top = (insets?.top ?: 0) + topNav.height


            val sheetLoc = IntArray(2).also { sheet.getLocationOnScreen(it) }
            val mapLoc   = IntArray(2).also { binding.fragmentMap.getLocationOnScreen(it) }
            val bottom = ((mapLoc[1] + binding.fragmentMap.height) - sheetLoc[1]).coerceAtLeast(0)

            map.setPadding(0, top, 0, bottom)

            val b = LatLngBounds.Builder().apply { pts.forEach { include(it) } }.build()
            // The 120 is extra padding in pixels around the bounds, on top of the map padding set
            // above.
            map.animateCamera(CameraUpdateFactory.newLatLngBounds(b, 120))
        }

        // Screen positions and heights are only meaningful after layout. If the sheet is not laid
        // out yet, the fit waits for its next layout pass. The listener removes itself so it fires
        // only once.
        if (sheet.isLaidOut && !sheet.isLayoutRequested) {
            applyPaddingAndFit()
        } else {
            sheet.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?,
                    l: Int, t: Int, r: Int, b: Int,
                    oldL: Int, oldT: Int, oldR: Int, oldB: Int
                ) {
                    v?.removeOnLayoutChangeListener(this)
                    applyPaddingAndFit()
                }
            })
        }
    }

    /**
     * applyPanel runs first so the right panel is visible before it is filled. Panels with no
     * layout of their own (StopChanged, Canceled, Unknown, NotFound, NoShow) render nothing here.
     */
    internal fun renderContent(s: State.Content) {
        applyPanel(s.panel)
        when (s.panel) {
            Panel.Searching -> renderSearching(s)
            Panel.Hired -> renderHired(s)
            Panel.Arrived -> renderArrived(s)
            Panel.PickUp   -> renderPickUp(s)
            Panel.Finished -> renderFinished(s)
            Panel.StopChanged -> { }
            Panel.Canceled -> { /* Panel Cancelled */ }
            Panel.Unknown -> {/* Estado no reconocido */}
            Panel.NotFound -> { }
            Panel.NoShow -> {
                //Pasajero no presente
            }
        }
    }

    /**
     * Clears any driver marker left from an earlier state, draws the planned route and fills the
     * search panel. It also rebinds the back button, the back gesture and the cancel button to
     * this state's handlers.
     */
    private fun renderSearching(s: State.Content) {
        val cancelSearchReason = s.cabifyS3?.cancelSearchReasons ?: emptyList()

        // Datos
        val detail = s.journeyDetail
        // The last four characters of the stored card number, or null when there is none. The
        // value is passed as the format argument of the card string resource.
        val last4 = detail?.paymentMethod?.cardLastNumber?.takeLast(4)
        val routeEncoded = detail?.route ?: ""
        val cardBrand = detail?.paymentMethod?.cardBrand

        clearDriverMarker()

        // Dibuja ruta
        if (routeEncoded.isNotEmpty()) drawCabifyRoute(routeEncoded)

        binding.stateSearching.tvOrigin.text = detail?.origin?.address ?: ""
        binding.stateSearching.tvDestination.text = detail?.destination?.address ?: ""
        // Prefers totalAmount unless it is null or truncates to 0, then estimatedAmount, then 0.
        // For example, total 0.0 and estimate 15400.7 give 15400, since toInt truncates.
        val totalAmount = (detail?.totalAmount?.toInt()?.takeIf { it != 0 } ?:
        detail?.estimatedAmount?.toInt()) ?: 0
        val total = UtilsMaass.GetHeightResponsive.formatNumberMoney(totalAmount)
        binding.stateSearching.tvTotal.text = "Total: $total"

        binding.stateSearching.tvCardNumber.text = getString(R.string.tarjeta_credito_ejemplo, last4)
        // Visa, Mastercard and American Express get their logo. Any other brand hides the image
        // with INVISIBLE, which keeps its space in the layout.
        val franquicia = ModelUtils.convertirFranquicia(cardBrand)
        when (franquicia) {
            FRANQUICIA.VISA -> binding.stateSearching.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_visa)
            )
            FRANQUICIA.MASTER -> binding.stateSearching.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_mastercard)
            )
            FRANQUICIA.AMERICAN -> binding.stateSearching.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_american_express)
            )
            else -> binding.stateSearching.ivCardBrand.visibility = View.INVISIBLE
        }

        // publicidad
        setupViewPager(binding.stateSearching.viewPagerPublicidad)

        showAds(binding.stateSearching.viewPagerPublicidad, s.cabifyS3?.urlAdvertisingSchedule)

        // Leaving the tracking screen sends the user home and finishes this activity. The listener
        // is set again on every render and replaces the previous one.
        binding.btnBack.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }

        // Gives the system back gesture the same behaviour as the back button on this panel.
        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@RideBookingActivity, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this@RideBookingActivity))
            finish()
        }

        // cancelar
        //Evento de click boton Cancelar
        binding.stateSearching.btnCancel.setOnClickListener {
            enviarEventoCancelarBuscando()
            showSearchCancel(cancelSearchReason)
        }
    }

    /**
     * Stops the search clock and removes the planned route and its pins. The hired panel then
     * shows only driver data, while updateLiveBits adds the driver marker and the ETA to the
     * origin.
     */
    private fun renderHired(s: State.Content) {
        enviarEventoCleverCambioEstado("Aceptado")
        //Motivos de cancelación
        val cancelTripReasons = s.cabifyS3?.cancelTripReasons ?: emptyList()

        // detalle y ruta
        val detail = s.journeyDetail
        val routeEncoded = detail?.route ?: ""
        val cardBrand = detail?.paymentMethod?.cardBrand
        val last4 = detail?.paymentMethod?.cardLastNumber?.takeLast(4)

        // driver-vehicle
        val sj = s.lastStateJourneyData
        val driver  = sj?.driver
        val vehicle = sj?.vehicle

        // reset timer
        stopHireTimer()

        // limpia polylines anteriores (la “blue” y pins)
        routePolyline?.remove(); originPin?.remove(); destPin?.remove()

        // textos coche/conductor
        binding.stateHired.tvPlate.text = vehicle?.plate ?: ""
        binding.stateHired.tvCarInfo.text = "${vehicle?.name} · ${vehicle?.color}"
        binding.stateHired.ivCar.setImageResource(CabifyUtils.drawableForVehicleColor(vehicle?.color))
        binding.stateHired.tvDriverName.text = driver?.name ?: "Conductor asignado"

        // Blank or missing URLs show the default avatar at once. Otherwise Glide shows it while
        // loading and on failure, then crops the photo to a circle.
        if (!driver?.avatarUrl.isNullOrBlank()) {
            Glide.with(this)
                .load(driver?.avatarUrl)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .circleCrop()
                .into(binding.stateHired.ivDriverAvatar)
        } else {
            binding.stateHired.ivDriverAvatar
                .setImageResource(R.drawable.ic_avatar)
        }

        // pies
        binding.stateHired.tvOrigin.text = detail?.origin?.address ?: ""
        binding.stateHired.tvDestination.text = detail?.destination?.address ?: ""
        //Estimated amount
        val price = (detail?.totalAmount?.toInt()?.takeIf { it != 0 } ?:
        detail?.estimatedAmount?.toInt()) ?: 0
        val total = UtilsMaass.GetHeightResponsive.formatNumberMoney(price)
        binding.stateHired.tvTotal.text = "Total: $total"

        binding.stateHired.tvCardNumber.text = getString(R.string.tarjeta_credito_ejemplo, last4)

        val franquicia = ModelUtils.convertirFranquicia(cardBrand)
        when (franquicia) {
            FRANQUICIA.VISA -> binding.stateHired.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_visa)
            )
            FRANQUICIA.MASTER -> binding.stateHired.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_mastercard)
            )
            FRANQUICIA.AMERICAN -> binding.stateHired.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_american_express)
            )
            else -> binding.stateHired.ivCardBrand.visibility = View.INVISIBLE
        }

        // publicidad
        setupViewPager(binding.stateHired.viewPagerPublicidad)
        showAds(binding.stateHired.viewPagerPublicidad, s.cabifyS3?.urlAdvertisingSchedule)

        binding.btnBack.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }

        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@RideBookingActivity, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this@RideBookingActivity))
            finish()
        }

        // cancelar
        binding.stateHired.btnCancel.setOnClickListener {
            enviarEventoCancelarViaje()
            showRideCancelConfirmOnTheWay(cancelTripReasons, driver?.avatarUrl)
        }
        // Does nothing for a null or blank phone number (see callDriver).
        binding.stateHired.btnCallDriver.setOnClickListener {
            enviarEventoLlamarConductor()
            callDriver(driver?.phoneNumber)
        }
    }

    /**
     * The driver is at the origin, so the driver route is removed and the planned route drawn
     * again. The waiting countdown starts, or resumes from the saved arrival time if one exists.
     */
    private fun renderArrived(s: State.Content) {
        enviarEventoCleverCambioEstado("Llego")
        //Motivos de cancelación
        val cancelTripReasons = s.cabifyS3?.cancelTripReasons ?: emptyList()
        // Datos
        val detail = s.journeyDetail
        val routeEncoded = detail?.route ?: ""
        val cardBrand = detail?.paymentMethod?.cardBrand
        val last4 = detail?.paymentMethod?.cardLastNumber?.takeLast(4)

        // Conductor-vehiculo
        val sj = s.lastStateJourneyData
        val driver  = sj?.driver
        val vehicle = sj?.vehicle

        // elimina línea de conductor (estás “arrived”) y pinta ruta Cabify
        driverRoutePolyline?.remove()
        if (routeEncoded.isNotEmpty()) drawCabifyRoute(routeEncoded)

        //arranca el contador para esperar
        startArrivedCountdown()


        // textos coche
        binding.stateArrived.tvPlate.text = vehicle?.plate ?: ""
        binding.stateArrived.tvCarInfo.text = "${vehicle?.name} · ${vehicle?.color}"
        binding.stateArrived.ivCar.setImageResource(CabifyUtils.drawableForVehicleColor(vehicle?.color))
        binding.stateArrived.tvDriverName.text = driver?.name ?: "Conductor asignado"


        if (!driver?.avatarUrl.isNullOrBlank()) {
            Glide.with(this)
                .load(driver?.avatarUrl)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .circleCrop()
                .into(binding.stateArrived.ivDriverAvatar)
        } else {
            binding.stateArrived.ivDriverAvatar
                .setImageResource(R.drawable.ic_avatar)
        }

        // pies
        binding.stateArrived.tvOrigin.text = detail?.origin?.address ?: ""
        binding.stateArrived.tvDestination.text = detail?.destination?.address ?: ""

        val price = (detail?.totalAmount?.toInt()?.takeIf { it != 0 } ?:
        detail?.estimatedAmount?.toInt()) ?: 0
        val total = UtilsMaass.GetHeightResponsive.formatNumberMoney(price)
        binding.stateArrived.tvTotal.text = "Total: $total"

        binding.stateArrived.tvCardNumber.text = getString(R.string.tarjeta_credito_ejemplo, last4)

        val franquicia = ModelUtils.convertirFranquicia(cardBrand)
        when (franquicia) {
            FRANQUICIA.VISA -> binding.stateArrived.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_visa)
            )
            FRANQUICIA.MASTER -> binding.stateArrived.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_mastercard)
            )
            FRANQUICIA.AMERICAN -> binding.stateArrived.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_american_express)
            )
            else -> binding.stateArrived.ivCardBrand.visibility = View.INVISIBLE
        }


        // publicidad
        setupViewPager(binding.stateArrived.viewPagerPublicidad)
        showAds(binding.stateArrived.viewPagerPublicidad, s.cabifyS3?.urlAdvertisingSchedule)

        binding.btnBack.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }

        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@RideBookingActivity, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this@RideBookingActivity))
            finish()
        }

        // cancelar + llamar
        binding.stateArrived.btnCancel.setOnClickListener {
            enviarEventoCancelarViaje()
            showRideConfirmWaiting(cancelTripReasons)
        }
        binding.stateArrived.btnCallDriver.setOnClickListener {
            enviarEventoLlamarConductor()
            callDriver(driver?.phoneNumber)
        }
    }

    /**
     * Clears the countdown and its stored arrival time, so a later arrival starts a fresh wait.
     * The driver route is replaced by the planned route.
     */
    private fun renderPickUp(s: State.Content) {
        enviarEventoCleverCambioEstado("En_curso")
        //Motivos de cancelación
        val cancelTripReasons = s.cabifyS3?.cancelTripReasons ?: emptyList()

        // Datos
        val detail = s.journeyDetail
        val routeEncoded = detail?.route ?: ""
        val cardBrand = detail?.paymentMethod?.cardBrand
        val last4 = detail?.paymentMethod?.cardLastNumber?.takeLast(4)

        // Conductor-vehiculo
        val sj = s.lastStateJourneyData
        val driver  = sj?.driver
        val vehicle = sj?.vehicle

        // elimina línea de conductor y pinta ruta Cabify
        driverRoutePolyline?.remove()
        if (routeEncoded.isNotEmpty()) drawCabifyRoute(routeEncoded)

        clearArrivedCountdown()


        // textos coche
        binding.statePickUp.tvPlate.text = vehicle?.plate ?: ""
        binding.statePickUp.tvCarInfo.text = "${vehicle?.name} · ${vehicle?.color}"
        binding.statePickUp.ivCar.setImageResource(CabifyUtils.drawableForVehicleColor(vehicle?.color))
        binding.statePickUp.tvDriverName.text = driver?.name ?: "Conductor asignado"

        if (!driver?.avatarUrl.isNullOrBlank()) {
            Glide.with(this)
                .load(driver?.avatarUrl)
                .placeholder(R.drawable.ic_avatar)
                .error(R.drawable.ic_avatar)
                .circleCrop()
                .into(binding.statePickUp.ivDriverAvatar)
        } else {
            binding.statePickUp.ivDriverAvatar
                .setImageResource(R.drawable.ic_avatar)
        }

        // pies
        binding.statePickUp.tvOrigin.text = detail?.origin?.address ?: ""
        binding.statePickUp.tvDestination.text = detail?.destination?.address ?: ""
        val price = (detail?.totalAmount?.toInt()?.takeIf { it != 0 } ?:
        detail?.estimatedAmount?.toInt()) ?: 0
        val total = UtilsMaass.GetHeightResponsive.formatNumberMoney(price)
        binding.statePickUp.tvTotal.text = "Total: $total"

        binding.statePickUp.tvCardNumber.text = getString(R.string.tarjeta_credito_ejemplo, last4)

        val franquicia = ModelUtils.convertirFranquicia(cardBrand)
        when (franquicia) {
            FRANQUICIA.VISA -> binding.statePickUp.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_visa)
            )
            FRANQUICIA.MASTER -> binding.statePickUp.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_mastercard)
            )
            FRANQUICIA.AMERICAN -> binding.statePickUp.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_american_express)
            )
            else -> binding.statePickUp.ivCardBrand.visibility = View.INVISIBLE
        }


        // publicidad
        setupViewPager(binding.statePickUp.viewPagerPublicidad)
        showAds(binding.statePickUp.viewPagerPublicidad, s.cabifyS3?.urlAdvertisingSchedule)

        binding.btnBack.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }

        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@RideBookingActivity, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this@RideBookingActivity))
            finish()
        }

        // Entendido + llamar
        binding.statePickUp.btnEntendido.setOnClickListener {
            enviarEventoBotonEntendio()
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
        binding.statePickUp.btnCallDriver.setOnClickListener {
            enviarEventoLlamarConductor()
            callDriver(driver?.phoneNumber)
        }
    }

    /**
     * Clears the driver marker, the driver route and the countdown. The planned route stays on the
     * map as a summary of the trip.
     */
    private fun renderFinished(s: State.Content) {
        enviarEventoCambioAEstadoFinalizado()
        // Datos
        val sj = s.lastStateJourneyData
        val driver  = sj?.driver
        val vehicle = sj?.vehicle

        val detail = s.journeyDetail
        val routeEncoded = detail?.route ?: ""
        val cardBrand = detail?.paymentMethod?.cardBrand
        val last4 = detail?.paymentMethod?.cardLastNumber?.takeLast(4)

        // elimina línea de conductor y pinta ruta Cabify
        driverRoutePolyline?.remove()
        if (routeEncoded.isNotEmpty()) drawCabifyRoute(routeEncoded)

        clearDriverMarker()
        clearArrivedCountdown()


        // pies
        binding.stateFinished.tvOrigin.text = detail?.origin?.address ?: ""
        binding.stateFinished.tvDestination.text = detail?.destination?.address ?: ""
        val price = (detail?.totalAmount?.toInt()?.takeIf { it != 0 } ?:
        detail?.estimatedAmount?.toInt()) ?: 0
        val total = UtilsMaass.GetHeightResponsive.formatNumberMoney(price)

        binding.stateFinished.tvTotal.text = "Total: $total"

        binding.stateFinished.tvCardNumber.text = getString(R.string.tarjeta_credito_ejemplo, last4)

        val franquicia = ModelUtils.convertirFranquicia(cardBrand)
        when (franquicia) {
            FRANQUICIA.VISA -> binding.stateFinished.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_visa)
            )
            FRANQUICIA.MASTER -> binding.stateFinished.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_mastercard)
            )
            FRANQUICIA.AMERICAN -> binding.stateFinished.ivCardBrand.setImageDrawable(
                ContextCompat.getDrawable(this, R.drawable.logo_american_express)
            )
            else -> binding.stateFinished.ivCardBrand.visibility = View.INVISIBLE
        }

        // publicidad
        setupViewPager(binding.stateFinished.viewPagerPublicidad)
        showAds(binding.stateFinished.viewPagerPublicidad, s.cabifyS3?.urlAdvertisingSchedule)

        binding.btnBack.setOnClickListener {
            val intent = Intent(this, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }

        onBackPressedDispatcher.addCallback(this) {
            val intent = Intent(this@RideBookingActivity, HomeActivity::class.java)
            startActivity(intent, Utils.getAnimation(this@RideBookingActivity))
            finish()
        }

        // Comprobante + Entendido
        binding.stateFinished.btnReceipt.setOnClickListener {
            enviarEventoVerFactura()
            val intent = Intent(this, ComprobanteCabify::class.java)
            intent.putExtra("journeyReference", journeyReference)
            intent.putExtra("typePrivateTransportService", typePrivateTransportService)
            startActivity(intent, Utils.getAnimation(this))
        }
        // Sends the price with the event, which is added only when it is above 1. It then opens
        // the rating screen and finishes this one.
        binding.stateFinished.btnEntendido.setOnClickListener {
            enviarEventoCleverAccionEnEstado("Entendido", price)
            enviarEventoEstadoFinalizado()
            val intent = Intent(this, QualificationActivity::class.java)
            intent.putExtra("journeyReference", journeyReference)
            intent.putExtra("typePrivateTransportService", typePrivateTransportService)
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }
    }

    /**
     * Hides all five panel roots, then shows only the ones passed in. Exactly one panel is visible
     * afterwards.
     */
    private fun showOnlyPanel(vararg visibles: View) {
        binding.stateSearching.root.visibility = View.GONE
        binding.stateHired.root.visibility = View.GONE
        binding.stateArrived.root.visibility = View.GONE
        binding.statePickUp.root.visibility = View.GONE
        binding.stateFinished.root.visibility = View.GONE
        for (v in visibles) v.visibility = View.VISIBLE
    }

    /**
     * Same-panel calls return at once. The non-visual panels leave whatever was showing untouched.
     */
    internal fun applyPanel(panel: Panel) {
        if (panel == currentPanel) return
        when (panel) {
            Panel.Searching -> showOnlyPanel(binding.stateSearching.root)
            Panel.Hired -> showOnlyPanel(binding.stateHired.root)
            Panel.Arrived -> showOnlyPanel(binding.stateArrived.root)
            Panel.PickUp   -> showOnlyPanel(binding.statePickUp.root)
            Panel.Finished -> showOnlyPanel(binding.stateFinished.root)
            Panel.StopChanged,
            Panel.NotFound,
            Panel.Unknown,
            Panel.NoShow-> { }
            Panel.Canceled -> {}
        }
    }

    // ------------ Ads Viewpager ------------
    private fun setupViewPager(viewpager: ViewPager2) {
        // Configura adapter y layout dinámico
        val adapter = viewpager.adapter ?: ViewPagerPublicidadAdapter(storageS3ViewModel, this).also {
            viewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            viewpager.clipToPadding = false
            viewpager.adapter = it
        }
        // registra el listener de página
        adsPageCallback?.let { viewpager.unregisterOnPageChangeCallback(it) }
        val cb = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                positionPager = position
            }
        }
        adsPageCallback = cb
        viewpager.registerOnPageChangeCallback(cb)
    }

    /**
     * Keeps only entries that are visible and have a date Utils.fechaValida accepts. With none
     * left, the pager is hidden and scrolling stops. The empty check also keeps offscreenPageLimit
     * from being set to 0, which ViewPager2 rejects.
     */
    private fun showAds(vp: ViewPager2, data: List<UrlAdvertisingSchedule>?) {
        val list = (data ?: emptyList()).filter { Utils.fechaValida(it.dateAdvertising) && it.visibility }
        if (list.isEmpty()) {
            vp.visibility = View.GONE
            stopAdsAutoScroll()
            return
        }
        vp.visibility = View.VISIBLE
        // A pager with some other adapter type stays visible but gets no list and no auto-scroll.
        val adsListAdapter = vp.adapter as? ViewPagerPublicidadAdapter ?: return
        adsListAdapter.setupList(list)
        // Each ad page is kept created, so switching pages does not reload content.
        vp.offscreenPageLimit = list.size //para carguen todos sus datos
        startAdsAutoScroll(vp, list)
    }

    /**
     * Advances the pager in a loop, waiting each ad's own time before moving on. For timeChange
     * values [5, 0, 3] starting at item 0: wait 5 s, go to 1, wait 1 s (0 is raised to 1), go to
     * 2, wait 3 s, wrap to 0. A single ad never scrolls.
     */
    private fun startAdsAutoScroll(vp: ViewPager2, list: List<UrlAdvertisingSchedule>) {
        // tiempo en pantalla del anuncio, en segundos (mínimo 1)
        fun delayFor(index: Int): Long =
            list[index].timeChange.toLong().coerceAtLeast(1L) * 1000L

        stopAdsAutoScroll() // reinicia si ya estaba corriendo
        if (list.size <= 1) return
        adsRunnable = object : Runnable {
            override fun run() {
                val next = (vp.currentItem + 1) % list.size
                vp.currentItem = next
                adsHandler.postDelayed(this, delayFor(next))
            }
        }
        // The pager may still sit on an index from a longer earlier list. Clamping keeps the first
        // delay lookup inside the new list.
        val currentPosition = vp.currentItem.coerceIn(0, list.lastIndex)
        adsHandler.postDelayed(adsRunnable!!, delayFor(currentPosition))
    }

    /** Time on screen of the ad at index, in ms (at least one second). */
    internal fun delayFor(list: List<UrlAdvertisingSchedule>, index: Int): Long =
        list[index].timeChange.toLong().coerceAtLeast(1L) * 1000L

    /**
     * Removes only the task this class posted, then forgets it so a later start builds a fresh
     * one.
     */
    private fun stopAdsAutoScroll() {
        adsRunnable?.let { adsHandler.removeCallbacks(it) }
        adsRunnable = null
    }


    /**
     * The tag check stops a double tap from stacking two copies of the same sheet. Every dialog
     * method below follows this pattern.
     */
    private fun showSearchCancel(listaMotivosCancelar: List<CancelReason>) {
        if (supportFragmentManager.findFragmentByTag("RideSearchCancelConfirmBottomSheetFragment") != null) return

        // Primera pregunta: Continuar / Cancelar busqueda
        RideSearchCancelConfirmBottomSheetFragment(
            onCancel = {
                enviarEventoCancelarMantenerViaje(1)
                showSearchCancelReason(listaMotivosCancelar)
            },
            onContinue = {
                enviarEventoCancelarMantenerViaje(2)
            }
        ).show(supportFragmentManager, "RideSearchCancelConfirmBottomSheetFragment")
    }

    /**
     * A reason marked requiresComment opens the free-text sheet. Any other reason cancels at once
     * with its title as the reason. Analytics get the slugged title, while the cancel event gets
     * the title as written.
     */
    private fun showSearchCancelReason(listaMotivosCancelar: List<CancelReason>) {
        if (supportFragmentManager.findFragmentByTag("RideSearchCancelReasonBottomSheetFragment") != null) return

        RideSearchCancelReasonBottomSheetFragment(
            reasons = listaMotivosCancelar,
            onCancel = { selectedReason ->
                enviarEventoMotivoCancelacionBuscando(selectedReason.title)
                if (selectedReason.requiresComment) {
                    showSearchCancelOtherReasons()
                } else {
                    viewModel.onEvent(
                        RideBookingEvent.CancelJourney(
                            context = applicationContext,
                            journeyReference = journeyReference,
                            typePrivateTransportService = typePrivateTransportService,
                            canceledStatusReason = selectedReason.title
                        )
                    )
                }
            },

            onContinue = {
                enviarEventoAnalyticsDescripcionMotivoCancelacionBuscando("Mantener Viaje")
                enviarEventoCleverDescripcionMotivoCancelacionBuscando("Mantener_viaje")
            }
        ).show(supportFragmentManager, "RideSearchCancelReasonBottomSheetFragment")
    }

    /**
     * Minutes fall back to 0 when no ETA to the origin has been computed yet. Continuing simply
     * closes the sheet with no event.
     */
    private fun showRideCancelConfirmOnTheWay(listaMotivosCancelar: List<CancelReason>, avatarUrl: String?) {
        if (supportFragmentManager.findFragmentByTag("RideCancelConfirmOnTheWayBottomSheetFragment") != null) return
        val mins = toOriginMinutes ?: 0
        RideCancelConfirmOnTheWayBottomSheetFragment(
            minutesOnTheWay = mins,
            avatarUrl = avatarUrl,
            onCancel = {
                showRideCancelReasons(listaMotivosCancelar)
            },
            onContinue = {}
        ).show(supportFragmentManager, "RideCancelConfirmOnTheWayBottomSheetFragment")
    }

    /**
     * Same branching as the search reasons, and it shares the free-text sheet with the search
     * flow.
     */
    private fun showRideCancelReasons(listaMotivosCancelar: List<CancelReason>) {
        if (supportFragmentManager.findFragmentByTag("RideCancelReasonBottomSheetFragment") != null) return

        RideCancelReasonBottomSheetFragment(
            reasons = listaMotivosCancelar,
            onCancel = { selectedReason ->
                enviarEventoSeleccionMotivoCancelacion(selectedReason.title)
                if (selectedReason.requiresComment) {
                    showSearchCancelOtherReasons()
                } else {
                    viewModel.onEvent(
                        RideBookingEvent.CancelJourney(
                            applicationContext,
                            journeyReference = journeyReference,
                            typePrivateTransportService = typePrivateTransportService,
                            canceledStatusReason = selectedReason.title
                        )
                    )
                }
            },
            onContinue = {
                enviarEventoSeleccionMotivoCancelacion("mantener")
            }
        ).show(supportFragmentManager, "RideCancelReasonBottomSheetFragment")
    }

    private fun showRideConfirmWaiting(listaMotivosCancelar: List<CancelReason>) {
        if (supportFragmentManager.findFragmentByTag("RideCancelConfirmWaitingBottomSheetFragment") != null) return

        RideCancelConfirmWaitingBottomSheetFragment(
            onCancel = {
                showRideCancelReasons(listaMotivosCancelar)
            }
        ).show(supportFragmentManager, "RideCancelConfirmWaitingBottomSheetFragment")
    }

    /**
     * The typed comment is sent unchanged as the cancel reason and also recorded in analytics.
     */
    private fun showSearchCancelOtherReasons() {
        if (supportFragmentManager.findFragmentByTag("RideSearchCancelOtherReasonsBottomSheetFragment") != null) return

        RideSearchCancelOtherReasonsBottomSheetFragment(
            onRequest = { comment ->
                enviarEventoDescripcionEscritaCancelacionBusqueda(comment)
                viewModel.onEvent(
                    RideBookingEvent.CancelJourney(
                        context = applicationContext,
                        journeyReference = journeyReference,
                        typePrivateTransportService = typePrivateTransportService,
                        canceledStatusReason = comment
                    )
                )
            }
        ).show(supportFragmentManager, "RideSearchCancelOtherReasonsBottomSheetFragment")
    }

    /**
     * Shown when no driver is found. Its only action returns to the quote screen and closes this
     * one.
     */
    internal fun showNotFound() {
        if (supportFragmentManager.findFragmentByTag("DriverUnavailableBottomSheetFragment") != null) return

        DriverUnavailableBottomSheetFragment(
            onFinish = {
                startActivity(Intent(this, ServiceQuoteActivity::class.java), Utils.getAnimation(this))
                finish()
            }
        ).show(supportFragmentManager, "DriverUnavailableBottomSheetFragment")
    }

    /**
     * Both choices leave this screen: a new quote or a new destination.
     */
    internal fun showRideCanceledTimeout() {
        if (supportFragmentManager.findFragmentByTag("RideCanceledTimeoutInfoBottomSheetFragment") != null) return

        RideCanceledTimeoutInfoBottomSheetFragment(
            onChangeService = { navigateToQuote() },
            onChangeDirection = { navigateToChangeDirection() }
        ).show(supportFragmentManager, "RideCanceledTimeoutInfoBottomSheetFragment")
    }

    /**
     * Shares its tag with the timeout sheet, so while either of the two is showing, the other is
     * not opened.
     */
    private fun showRideCanceled() {
        if (supportFragmentManager.findFragmentByTag("RideCanceledTimeoutInfoBottomSheetFragment") != null) return

        RideCanceledBottomSheetFragment(
            onChangeService = { navigateToQuote() },
            onChangeDirection = { navigateToChangeDirection() }
        ).show(supportFragmentManager, "RideCanceledTimeoutInfoBottomSheetFragment")
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
     * call. Once the user ticks "don't show again", later taps skip the sheet and dial directly. A
     * null or blank number does nothing.
     */
    private fun callDriver(phone: String?) {
        if (!phone.isNullOrBlank()) {
            if (prefs.getBoolean(PREF_SKIP_EXTERNAL_CALL_DIALOG, false)) {
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                return
            }
            if (supportFragmentManager.findFragmentByTag("ExternalCallConfirmBottomSheetFragment") != null) return


            ExternalCallConfirmBottomSheetFragment(
                onCallDriver = { dontShowAgain ->
                    if (dontShowAgain) {
                        prefs.edit { putBoolean(PREF_SKIP_EXTERNAL_CALL_DIALOG, true) }
                    }
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                }
            ).show(supportFragmentManager, "ExternalCallConfirmBottomSheetFragment")
        }
    }

    /**
     * Stops both timers and clears the stored arrival time before leaving. A non-null event adds
     * extra_has_penalty = true for the quote screen. Both paths hide the loading dialog and
     * finish.
     */
    internal fun navigateToQuote(
        ev: State.NavigateToQuote? = null
    ) {
        stopHireTimer()
        clearArrivedCountdown()

        // Si hay penalidad, avisa por extras
        if (ev != null) {
            isLoading(false)
            val intent = Intent(this, ServiceQuoteActivity::class.java)
            intent.putExtra("extra_has_penalty", true)
            startActivity(intent, Utils.getAnimation(this))
            finish()
            return
        }

        // Fallback (cuando no llegó evento)
        isLoading(false)
        startActivity(
            Intent(this, ServiceQuoteActivity::class.java),
            Utils.getAnimation(this)
        )
        finish()
    }

    /**
     * Clears the countdown and its stored time, then opens the destination picker in place of this
     * screen.
     */
    private fun navigateToChangeDirection() {
        clearArrivedCountdown()
        startActivity(
            Intent(this, DondeQuieresIr::class.java),
            Utils.getAnimation(this)
        )
        finish()
    }

    /**
     * Only acts while the searching panel is current. From 25, eight updates reach 89 and the
     * ninth would give 97, which is capped to 95.
     */
    private fun searchProgress() {
        if (currentPanel != Panel.Searching) return
        searchProgress = (searchProgress + 8).coerceAtMost(95)
        binding.stateSearching.linearProgress.setProgressCompat(searchProgress, false)
    }

    internal fun isLoading(isLoading: Boolean) {
        if (isLoading) {
            Utils.mostrarDialogCargando(this, "", 1)
        } else {
            Utils.ocultarDialogoCargando(this)
        }
    }

    /**
     * A null message becomes empty and falls to the generic error screen. A message containing 403
     * shows the session modal and keeps this screen open. Any other message opens the error screen
     * and finishes.
     */
    internal fun onError(message: String?) {
        val error = message ?: ""
        isLoading(false)
        // The status is matched as a substring of the message, so any message containing "401"
        // takes the token-refresh path, once until content arrives again.
        if (error.contains("401") && !reintentoToken) {
            reintentoToken = true
            lifecycleScope.launch {
                // Runs in lifecycleScope. On success handleExtras repeats the whole start,
                // including the URL fetch; on failure the error screen opens and this activity
                // finishes.
                val ok = viewModel.refrescarToken()
                if (ok) {
                    handleExtras()
                } else {
                    val intent = Utils.somethingWrong(this@RideBookingActivity, "login", true)
                    startActivity(intent, Utils.getAnimation(this@RideBookingActivity))
                    finish()
                }
            }
        } else if (error.contains("403")) {
            Utils.modalSesionInciada(this)
        } else {
            startActivity(
                Utils.somethingWrong(this, "login", true),
                Utils.getAnimation(this)
            )
            finish()
        }
    }

    /**
     * Top padding is 0 so the map runs under the status bar. Bottom and side padding come from the
     * system bars, and the back button gets a margin equal to the status bar or cutout inset. The
     * insets are returned unconsumed, so child views still receive them.
     */
    private fun setupEdgeToEdge() {
        enableEdgeToEdge()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->

            val bars = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.displayCutout()
            )
            val nav = insets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.updatePadding(
                top = 0,
                bottom = nav.bottom,
                left = nav.left,
                right = nav.right
            )

            binding.btnBack.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin   = bars.top
                marginStart = bars.left
            }

            WindowCompat.getInsetsController(window, window.decorView).apply {
                isAppearanceLightStatusBars = true
                isAppearanceLightNavigationBars = true
            }

            insets
        }
    }

    /**
     * Returns null at once if any coordinate is missing, which the callers treat as "keep the
     * previous text". Otherwise the calculation runs on the IO dispatcher.
     */
    private suspend fun showTime(
        driverLat: Double?,
        driverLon: Double?,
        targetLat: Double?,
        targetLon: Double?,
        prefix: String,
        onMinutesCalculated: ((Int) -> Unit)? = null
    ): String? {
        if (driverLat == null || driverLon == null || targetLat == null || targetLon == null) return null

        return withContext(Dispatchers.IO) {
            calculateArrivalText(driverLon, driverLat, targetLon, targetLat, prefix) { ShowTimeLambda(onMinutesCalculated, it).invoke() }
        }
    }

    /**
     * Has the same null rule as showTime and also runs on the IO dispatcher, passing this activity
     * and the optional pin resource to DrawDriverRouteToTargetAndGetTimeLambda.
     */
    private suspend fun drawDriverRouteToTargetAndGetTime(
        driverLat: Double?,
        driverLon: Double?,
        targetLat: Double?,
        targetLon: Double?,
        pinResId: Int? = null,
        prefix: String,
        onMinutesCalculated: ((Int) -> Unit)? = null
    ): String? {
        if (driverLat == null || driverLon == null || targetLat == null || targetLon == null) return null

        return withContext(Dispatchers.IO) {
            DrawDriverRouteToTargetAndGetTimeLambda(
                driverLon,
                driverLat,
                targetLon,
                targetLat,
                this@RideBookingActivity,
                pinResId,
                onMinutesCalculated,
                prefix).invoke()
        }
    }

    /**
     * Keeps the first arrival time across renders and recreation; a stored 0 counts as none.
     * Example: arrival saved 150 000 ms ago gives 300 000 − 150 000 = 150 000 ms left. More than
     * five minutes ago gives 0.
     */
    private fun startArrivedCountdown() {
        val now = System.currentTimeMillis()
        val start = prefs.getLong(KEY_ARRIVED_AT, 0L).takeIf { it != 0L } ?: run {
            prefs.edit { putLong(KEY_ARRIVED_AT, now) }
            now
        }
        val elapsed = now - start
        val remaining = (WAIT_TIME_MS - elapsed).coerceAtLeast(0L)

        waitTimer?.cancel()
        waitTimer = ArrivedCountdownTimer(remaining, this).start()
    }

    /**
     * Removing the key as well as cancelling the timer means the next arrival measures its wait
     * from scratch.
     */
    private fun clearArrivedCountdown() {
        waitTimer?.cancel()
        waitTimer = null
        prefs.edit { remove(KEY_ARRIVED_AT) }
    }

    /**
     * Uses the saved start when there is one, so a recreated activity shows time since the search
     * began. Otherwise it saves now. The first tick is posted immediately, and later ticks follow
     * once a second.
     */
    private fun startHireTimer() {
        if (hireTimerRunnable != null) return


        val now = System.currentTimeMillis()
        val saved = prefs.getLong(KEY_HIRE_STARTED_AT, 0L)
        hireTimerStartMs = if (saved != 0L) saved else {
            prefs.edit { putLong(KEY_HIRE_STARTED_AT, now) }
            now
        }

        hireTimerRunnable = object : Runnable {
            override fun run() {
                val elapsed = System.currentTimeMillis() - hireTimerStartMs
                // For example, 125 000 ms elapsed is shown as 2:05.
                binding.stateSearching.tvTime.text = toMinSec(elapsed)
                hireTimerHandler.postDelayed(this, 1000)
            }
        }
        hireTimerHandler.post(hireTimerRunnable!!)
    }

    /**
     * Removes the saved start as well. onStop only removes pending ticks and keeps the runnable,
     * so onResume can post it again with the same start.
     */
    private fun stopHireTimer() {
        hireTimerRunnable?.let { hireTimerHandler.removeCallbacks(it) }
        hireTimerRunnable = null
        prefs.edit { remove(KEY_HIRE_STARTED_AT) }
    }

    /**
     * Nulls the references and the last position, so the next active update creates a new marker
     * even at the same coordinates.
     */
    private fun clearDriverMarker() {
        driverMarker?.remove()
        driverRoutePolyline?.remove()
        driverMarker = null
        driverRoutePolyline = null
        lastDriverLonLat = null
    }

    /**
     * Integer division drops partial seconds, and minutes are not wrapped into hours. For example,
     * 3 725 999 ms gives 3725 s, shown as 62:05.
     */
    internal fun toMinSec(ms: Long): String {
        val totalSec = (ms / 1000).toInt()
        val m = totalSec / 60
        val s = totalSec % 60
        return "%d:%02d".format(m, s)
    }

    /**
     * On API 33 and later it uses the typed getSerializable. On older versions the untyped result
     * is cast with as?, which yields null when the type does not match.
     */
    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getSerializable(
            key,
            T::class.java
        )
        else -> @Suppress("DEPRECATION") getSerializable(key) as? T
    }

    override fun onStart() {
        super.onStart()
        binding.fragmentMap.onStart()
    }

    /**
     * Removing before posting keeps a single ticking chain when the clock was already running.
     * With a cached URL, Init is sent directly to resume polling; otherwise the full start runs
     * through handleExtras.
     */
    override fun onResume() {
        super.onResume()
        binding.fragmentMap.onResume()
        hireTimerRunnable?.let {
            hireTimerHandler.removeCallbacks(it)
            hireTimerHandler.post(it)
        }
        val urlOfStorageS3 = storageUrl
        if (urlOfStorageS3 != null) {
            viewModel.onEvent(
                RideBookingEvent.Init(
                    context = applicationContext,
                    url = urlOfStorageS3,
                    type = typePrivateTransportService,
                    ref = journeyReference
                )
            )
        } else {
            handleExtras()
        }
    }

    /**
     * The map is paused before the activity's own onPause, mirroring the order in onResume.
     */
    override fun onPause() {
        binding.fragmentMap.onPause()
        super.onPause()
    }

    /**
     * Stops ad scrolling, pauses clock ticks while keeping the runnable for onResume, and tells
     * the view model to stop polling while the screen is not visible.
     */
    override fun onStop() {
        binding.fragmentMap.onStop()
        super.onStop()
        stopAdsAutoScroll()
        hireTimerRunnable?.let { hireTimerHandler.removeCallbacks(it) }
        viewModel.onEvent(RideBookingEvent.StopPolling)
    }

    /**
     * Only the timer is cancelled; the stored arrival time stays, so a new instance resumes the
     * same wait.
     */
    override fun onDestroy() {
        binding.fragmentMap.onDestroy()
        super.onDestroy()
        waitTimer?.cancel()
    }

    //Funciones de analytics y clevertab

    private fun enviarEventoCancelarViaje() {
        enviarEventoEstadoAccion("Cancelar viaje", "cancelar")
    }

    private fun enviarEventoLlamarConductor() {
        enviarEventoEstadoAccion("Llamar conductor", "llamar")
    }

    private fun enviarEventoBotonEntendio() {
        enviarEventoEstadoAccion("Viaje en curso", "Entendido")
    }

    /**
     * Sends the same tap to both analytics calls. The cost of 0 means the Costo key is left out.
     */
    private fun enviarEventoEstadoAccion(
        accionEnEstadoAnalytics: String,
        accionEstadoCleverTap: String
    ) {
        enviarEventoAnalyticsAccionEnEstado(accionEnEstadoAnalytics)
        enviarEventoCleverAccionEnEstado(accionEstadoCleverTap, 0)
    }

    private fun enviarEventoCambioAEstadoFinalizado() {
        enviarEventoAnalyticsEstadoFinalizado("Viaje finalizado")
        enviarEventoCleverCambioEstado("terminado")
    }

    /**
     * Records the ride state the panel is showing. It runs on every render of the hired, arrived,
     * pick-up or finished panel, so repeated polls send it again.
     */
    private fun enviarEventoCleverCambioEstado(estado: String) {
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_seguimiento")
            put("Estado", estado)
        }
        Utils.addEventClevertap2(this, "Taxi_estado_viaje", map)
    }

    private fun enviarEventoCleverTaxiSeguimiendo(boton: String) {
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_seguimiento")
            put("Boton", boton)
        }
        Utils.addEventClevertap2(this, "Taxi_seguimiento", map)
    }

    private fun enviarEventoVerFactura() {
        enviarEventoAnalyticsEstadoFinalizado("Ver factura")
        enviarEventoCleverAccionEnEstado("ver_factura", 0)
    }

    /**
     * Costo is added only when above 1, so a price of 0 or 1 sends just the screen name and
     * button.
     */
    private fun enviarEventoCleverAccionEnEstado(accion: String, costo: Int) {
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_seguimiento")
            put("Boton", accion)
            if (costo > 1) {
                put("Costo", costo)
            }
        }
        Utils.addEventClevertap2(this,  "Taxi_viaje_finalizado", map)
    }

    private fun enviarEventoAnalyticsAccionEnEstado(accion: String) {
        val bundle = Bundle().apply {
            putString("Taxi_maas", accion)
        }
        val nombreEvento = "Taxi_seguimiento"
        Utils.agregarEventoAnalytics(nombreEvento, bundle)
    }

    /**
     * Sends the analytics event and the buscando event for the cancel tap on the searching panel.
     */
    private fun enviarEventoCancelarBuscando() {
        enviarEventoAnalyticsCancelarBuscando()
        enviarEventoCleverTapCancelarBuscando()
    }

    private fun enviarEventoAnalyticsCancelarBuscando() {
        val bundle = Bundle().apply {
            putString("Taxi_maas", "Cancelar busqueda")
        }
        val nombreEvento = "Taxi_seguimiento"
        Utils.agregarEventoAnalytics(nombreEvento, bundle)
    }

    private fun enviarEventoCleverTapCancelarBuscando() {
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_buscando")
            put("Boton", "cancelar")
        }
        Utils.addEventClevertap2(this, "Taxi_buscando", map)
    }

    private fun enviarEventoCancelarMantenerViaje(tipoBoton: Int) {
        //tipoBoton = 1 > "Buscando cancelar viaje" y "Boton": "Cancelar"
        //tipoBoton = 2 > "Buscando mantener viaje" y Boton: "Mantener"
        enviarEventoAnalyticsCancelarMantenerViaje(tipoBoton)
        enviarEventoCleverCancelarMantenerViaje(tipoBoton)
    }

    /**
     * Any value other than 1 is logged as keeping the ride.
     */
    private fun enviarEventoAnalyticsCancelarMantenerViaje(tipoBoton: Int) {
        val accion = if (tipoBoton == 1) "Buscando cancelar viaje" else "Buscando mantener viaje"
        val bundle = Bundle().apply {
            putString("Taxi_maas", accion)
        }
        val nombreEvento = "Taxi_seguimiento"
        Utils.agregarEventoAnalytics(nombreEvento, bundle)
    }

    private fun enviarEventoCleverCancelarMantenerViaje(tipoBoton: Int) {
        val boton = if (tipoBoton == 1) "Cancelar" else "Mantener"
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_buscando_cancelacion")
            put("Boton", boton)
        }
        Utils.addEventClevertap2(this, "Taxi_buscando_cancelacion", map)
    }

    /**
     * Both events receive the slugged reason, not the title as shown to the user.
     */
    private fun enviarEventoMotivoCancelacionBuscando(motivoCancelacionDescripcion: String) {
        val formattedString = convertToSlug(motivoCancelacionDescripcion)
        enviarEventoAnalyticsDescripcionMotivoCancelacionBuscando(formattedString)
        enviarEventoCleverDescripcionMotivoCancelacionBuscando(formattedString)
    }

    private fun enviarEventoAnalyticsDescripcionMotivoCancelacionBuscando(motivoCancelacionDescripcion: String) {
        val bundle = Bundle().apply {
            putString("Taxi_maas", motivoCancelacionDescripcion)
        }
        val nombreEvento = "Taxi_seguimiento"
        Utils.agregarEventoAnalytics(nombreEvento, bundle)
    }

    private fun enviarEventoCleverDescripcionMotivoCancelacionBuscando(motivoCancelacionDescripcion: String) {
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_cancelacion_razones")
            put("Boton", motivoCancelacionDescripcion)
        }
        Utils.addEventClevertap2(this, "Taxi_cancelacion_razones", map)
    }

    /**
     * Unlike the chosen reasons, the typed comment is sent as written, without slugging.
     */
    private fun enviarEventoDescripcionEscritaCancelacionBusqueda(motivoCancelacionDescripcion: String) {
        enviarEventoAnalyticsDescripcionMotivoCancelacionEscritoBuscando(motivoCancelacionDescripcion)
        enviarEventoCleverDescripcionMotivoCancelacionEscritoBuscando(motivoCancelacionDescripcion)
    }

    private fun enviarEventoAnalyticsDescripcionMotivoCancelacionEscritoBuscando(motivoCancelacionDescripcion: String) {
        val bundle = Bundle().apply {
            putString("Taxi_maas", motivoCancelacionDescripcion)
        }
        val nombreEvento = "Taxi_cancelacion_razones"
        Utils.agregarEventoAnalytics(nombreEvento, bundle)
    }

    private fun enviarEventoCleverDescripcionMotivoCancelacionEscritoBuscando(motivoCancelacionDescripcion: String) {
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_cancelacion_razones")
            put("Motivo_cancelacion", motivoCancelacionDescripcion)
            put("Boton", "Cancelar_viaje")
        }
        Utils.addEventClevertap2(this, "Taxi_cancelacion_razones", map)
    }

    private fun enviarEventoEstadoFinalizado() {
        enviarEventoAnalyticsEstadoFinalizado("Entendido finalizado")
    }

    private fun enviarEventoAnalyticsEstadoFinalizado(accion: String) {
        val bundle = Bundle().apply {
            putString("Taxi_maas", accion)
        }
        val nombreEvento = "Taxi_seguimiento"
        Utils.agregarEventoAnalytics(nombreEvento, bundle)
    }

    /**
     * Slugs the reason once and sends the same text to both calls.
     */
    private fun enviarEventoSeleccionMotivoCancelacion(motivoCancelacion: String){
        val formattedString =convertToSlug(motivoCancelacion)
        enviarEventoAnalyticsMotivoCancelacion(formattedString)
        enviarEventoCleverTapMotivoCancelacion(formattedString)
    }
    private fun enviarEventoAnalyticsMotivoCancelacion(motivoCancelacion: String){
        val bundle = Bundle().apply {
            putString("Taxi_maas", motivoCancelacion)
        }
        val nombreEvento = "Taxi_cancelacion_motivo"
        Utils.agregarEventoAnalytics(nombreEvento, bundle)
    }

    private fun enviarEventoCleverTapMotivoCancelacion(motivoCancelacion: String) {
        val map = HashMap<String, Any>().apply {
            put("Screen Name", "Taxi_cancelacion_motivo")
            put("Boton", motivoCancelacion)
        }
        Utils.addEventClevertap2(this, "Taxi_cancelacion_motivo", map)
    }

    /**
     * For example, "¿Tardó mucho?" is first split by NFD into letters plus accents. Removing
     * non-ASCII then leaves "Tardo mucho?", and removing punctuation and lowercasing gives "tardo
     * mucho". Whitespace runs become underscores, giving "tardo_mucho", and the final trim drops
     * underscores left by leading or trailing spaces.
     */
    private fun convertToSlug(text: String): String {
        val normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
        val withoutAccents = normalized.replace("[^\\p{ASCII}]".toRegex(), "")
        val cleaned = withoutAccents.replace("[^a-zA-Z0-9\\s]".toRegex(), "").lowercase(Locale.ROOT)
        val slug = cleaned.replace("\\s+".toRegex(), "_")
        return slug.trim('_')
    }

    /**
     * Returning true from the marker click listener consumes the click, so tapping a pin opens no
     * info window and does not move the camera. Place-of-interest taps are ignored.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.setOnMarkerClickListener { true }
        googleMap.setOnPoiClickListener { _ -> }
    }

    /**
     * Scales the drawable to sizeDp wide and keeps its aspect ratio. Example: density 3 and 36 dp
     * give 108 px; an intrinsic 24×32 drawable becomes 108×144. A missing resource throws at the
     * !! check.
     */
    internal fun vectorToBitmap(resId: Int, sizeDp: Int = 36): BitmapDescriptor {
        // convierte dp -> px
        val density = resources.displayMetrics.density
        val drawable = AppCompatResources.getDrawable(this, resId)
        // si no tiene intrinsic size, usar 48px de base
        val iw = drawable!!.intrinsicWidth.takeIf { it > 0 } ?: 48
        val ih = drawable.intrinsicHeight.takeIf { it > 0 } ?: 48

        val targetWPx = (sizeDp * density).toInt()
        val targetHPx = (targetWPx.toFloat() * ih / iw).toInt() // mantiene proporción

        val bmp = Bitmap.createBitmap(targetWPx, targetHPx, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, targetWPx, targetHPx)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bmp)
    }

    /**
     * Preference keys for the two persisted start times and the call-sheet flag. WAIT_TIME_MS is
     * five minutes, 300 000 ms.
     */
    companion object {
        const val KEY_ARRIVED_AT = "arrived_at_ms"
        const val KEY_HIRE_STARTED_AT = "hire_started_at_ms"
        const val PREF_SKIP_EXTERNAL_CALL_DIALOG = "skip_external_call_dialog"
        const val WAIT_TIME_MS: Long = 5 * 60 * 1000L
    }
}
