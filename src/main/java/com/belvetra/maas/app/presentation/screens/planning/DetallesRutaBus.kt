/*
 * Shows one bus line's route on a Google map with its stops, schedule and next-arrival text, and
 * keeps the live positions of buses on that line refreshed by polling. Route data comes from
 * intent extras and is only read once the map is ready: onMapReady calls validarYProcesarDatos,
 * which fills the texts and stop list, draws the route layer, then starts the polling loop. Each
 * poll posts a JourneyPositionRequest through the shared Volley queue. A successful response
 * replaces the markers held in busMarkers, and a 401 triggers one forced Amplify session refresh
 * that stores the new token in Model and repeats the query. The shared Model object also supplies
 * the user location used to centre the map, and onSaveInstanceState with recuperarEstado carries
 * the token, location and line number across recreation.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.core.Amplify
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.Coordenada
import com.belvetra.maas.app.data.models.classResponseObject.JourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.ServicioBus
import com.belvetra.maas.app.data.models.classResponseObject.Stops2
import com.belvetra.maas.app.data.models.classResponseObject.UltimaPos
import com.belvetra.maas.app.databinding.ActivityDetallesRutaBusBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterParadaEstacion
import com.belvetra.maas.app.presentation.screens.planning.adapters.BusMovimiento
import com.belvetra.maas.app.presentation.screens.userflow.splash.ActivitySplash
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Implements OnMapReadyCallback so that getMapAsync hands the map to onMapReady, where all data
 * loading begins.
 */
class DetallesRutaBus : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityDetallesRutaBusBinding
    private lateinit var mapView: MapView
    private var googleMap: GoogleMap? = null
    /**
     * Route polylines from the "puntos" extra; each Coordenada holds a flat list of alternating
     * longitude and latitude values.
     */
    private var puntosB: ArrayList<Coordenada>? = null
    /**
     * Stops from the "paradas" extra, used both for the list adapter and for the stop markers on
     * the map.
     */
    private var paradasB: ArrayList<Stops2>? = null
    /**
     * A value of 1 selects Transmilenio icons, colour and bus filter; any other value, including
     * the default 0 when the extra is absent, selects Zonal.
     */
    private var tipoB: Int = 0
    private var pollingJob: Job? = null
    /**
     * Computed once on first use, so later changes to Model.tiempoBus do not affect a running
     * loop; for example a value of 10 gives 10000 ms between polls.
     */
    private val pollingInterval by lazy { (Model.tiempoBus * 1000).toLong() }
    /**
     * Only consulted when the route has no points, to decide whether to centre the camera on the
     * user instead.
     */
    private var enBogotaB = false
    private var ultimaPosB : UltimaPos? = null
    /**
     * Sent as the "lines" filter of every poll, shown as the title and saved across recreation.
     */
    private var numeroBus = ""
    private var adaptadorParada : AdapterParadaEstacion? = null
    /**
     * Second guard for the polling loop, cleared in onDestroy together with cancelling the job.
     */
    private var isRunning = true
    /**
     * Holds only the live bus markers, so they can be replaced each poll without clearing the
     * route and stop markers.
     */
    private val busMarkers = arrayListOf<Marker>()
    /**
     * Tracks the full-screen map state; the back callback reads it to decide between shrinking the
     * map and finishing.
     */
    private var esMapaAmpliado = false
    /**
     * Limits 401 handling to a single token refresh per polling cycle; it is reset at the start of
     * each loop iteration.
     */
    private var reintentoToken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // Forzar portrait rápido
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)

        // 1. Inflado inmediato de la estructura
        binding = ActivityDetallesRutaBusBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //Fullscreen
        enableEdgeToEdge()
        setupEdgeToEdge()

        // MapView needs its lifecycle forwarded by hand, and onCreate must receive the saved
        // bundle before the map is requested.
        mapView = binding.fragmentMap
        mapView.onCreate(savedInstanceState)

        // Launched on the lifecycle scope, so the delayed map request and state restore are
        // dropped if the activity is destroyed during the 300 ms wait.
        lifecycleScope.launch {
            // Espera breve antes de pedir el mapa
            delay(300L)

            mapView.getMapAsync(this@DetallesRutaBus)
            // Only changes anything after recreation; numeroBus restored here is overwritten again
            // from the intent extras in validarYProcesarDatos.
            recuperarEstado(savedInstanceState)
        }

        // The dialog is hidden later by the delayed ocultarDialogoCargando calls in
        // pintarCapaBaseRuta and pintarIconosBuses.
        Utils.mostrarDialogCargando(this, "", 1)
        setupButtons()

    }

    private fun recuperarEstado(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            Model.accesToken = savedInstanceState.getString("token", "")
            Model.lat = savedInstanceState.getDouble("lat", 0.0)
            Model.long = savedInstanceState.getDouble("lon", 0.0)
            numeroBus = savedInstanceState.getString("bus", "")
        }
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        googleMap?.uiSettings?.isZoomControlsEnabled = false
        googleMap?.uiSettings?.isMapToolbarEnabled = false

        validarYProcesarDatos()
    }

    private fun setupButtons() {
        binding.btnAcercar.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomIn())
        }

        binding.btnAlejar.setOnClickListener {
            googleMap?.animateCamera(CameraUpdateFactory.zoomOut())
        }

        binding.btnMiUbicacion.setOnClickListener {
            mostrarUbicacionUsuario()
        }

        // Routed through the dispatcher so the on-screen button gets the same full-screen-aware
        // handling as the hardware back key.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Detectando botón físico atrás
        onBackPressedDispatcher.addCallback(this) {
            if (esMapaAmpliado) {
                // Si el mapa está ampliado, simulamos un clic en el botón de ampliar para cerrarlo
                binding.btnAmpliarMapa.performClick()
            } else {
                // Si no, cerramos la Activity
                finish()
            }
        }

        configurarBotonAmpliar()
    }

    private fun validarYProcesarDatos() {
        // Without extras it returns before drawing or polling, leaving the map empty.
        val extras = intent.extras ?: return

        numeroBus = extras.getString("numeroBus") ?: ""
        tipoB = extras.getInt("tipo")
        // "siguiente" is shown as given after a bold label, except that exactly "0 min" becomes
        // "llegando" and null leaves the text empty.
        val tiempoBus = extras.getString("siguiente")

        // The serializable helper returns null when the extra is missing or of another type.
        paradasB = serializable(intent, "paradas")
        val horarios: ArrayList<ServicioBus>? = serializable(intent, "horario")
        puntosB = serializable(intent, "puntos")

        val tituloOrigen = extras.getString("origen")
        val tituloDestino = extras.getString("destino")
        enBogotaB = extras.getBoolean("enBogota")

        ultimaPosB = serializable(intent,"bus")

        binding.tvNumeroBus.text = numeroBus
        // Only the service days of the first schedule entry are shown; an empty or missing list
        // gives an empty text.
        binding.tvHorarioServicio.text = horarios?.firstOrNull()?.diasdeServicio ?: ""

        // Configuración del siguiente bus
        binding.tvNextBus.text = when (tiempoBus) {
            "0 min" -> HtmlCompat.fromHtml(
                "<b>Siguiente bus:</b> llegando",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
            null -> ""
            else ->HtmlCompat.fromHtml(
                "<b>Siguiente bus:</b> $tiempoBus",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        }
        binding.nombreOrigen.text = tituloOrigen ?: ""
        binding.nombreDestino.text = tituloDestino?: ""

        val nombreTipo = if (tipoB == 1) "Transmilenio" else "Zonal"

        binding.imgParadasBus.setImageResource(
            if (tipoB == 1) R.drawable.icono_parada_transmi else R.drawable.icono_parada
        )
        binding.imgTipo.setImageResource(
            if (tipoB == 1) R.drawable.img_estacion else R.drawable.img_sitp
        )

        // With no stops, no adapter is attached and the stop count keeps its layout text.
        paradasB?.let { listaParadas ->
            adaptadorParada = AdapterParadaEstacion(nombreTipo, listaParadas, this@DetallesRutaBus)
            binding.rvDetallesParada.apply {
                layoutManager = LinearLayoutManager(this@DetallesRutaBus)
                adapter = adaptadorParada
                isNestedScrollingEnabled = false
            }

            // For example, 12 stops produce "12 paradas".
            binding.tvNumeroParadas.text = "${listaParadas.size} paradas"
        }

        // Drawn before polling starts because googleMap.clear() inside it would also remove any
        // bus markers.
        pintarCapaBaseRuta()
        iniciarPollingBuses()
    }

    private fun pintarCapaBaseRuta() {
        // Removes every overlay, including bus markers, so redrawing the route after polling has
        // begun would wipe the live positions.
        googleMap?.clear()

        val boundsBuilder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build() throws when nothing was included, so this flag records
        // whether at least one route point was added.
        var isWithinBounds = false

        puntosB?.forEach { polyLine ->
            val puntosDD = mutableListOf<LatLng>()

            // Los puntos vienen como pares longitud, latitud
            for (j in 0 until (polyLine.puntos?.size ?: 0) step 2) {
                // Each pair is swapped into latitude, longitude: puntos [10.0, 20.0, 11.0, 21.0]
                // gives LatLng(20.0, 10.0) at j = 0 and LatLng(21.0, 11.0) at j = 2.
                val latLng = LatLng(polyLine.puntos!![j + 1], polyLine.puntos!![j])
                puntosDD.add(latLng)
                boundsBuilder.include(latLng)
                isWithinBounds = true
            }

            // Color de la ruta según el tipo de bus
            val color = if (tipoB == 1) Color.parseColor("#B31420") else Color.parseColor("#1E386B")

            googleMap?.addPolyline(
                PolylineOptions()
                    .addAll(puntosDD)
                    .color(color)
                    .width(10f)
            )
        }

        //Pintar puntos de las paradas
        paradasB?.forEach { parada ->
            val latLng = LatLng(parada.latitud ?: 0.0, parada.longitud ?: 0.0)
            // A stop whose latitude is null or 0.0 is skipped and gets no marker.
            if (latLng.latitude == 0.0) return@forEach
            if (tipoB == 1) googleMap?.addMarker(
                MarkerOptions()
                    .position(latLng)
                    .anchor(0.5f, 0.5f)
                    .icon(Utils.obtenerPuntoTransmi(this))
            )
            else
                googleMap?.addMarker(
                    MarkerOptions()
                        .position(latLng)
                        .anchor(0.5f, 0.5f)
                        .icon(Utils.obtenerPuntoZonal(this))
                )
        }

        // Fits every route point with 150 px padding; with no points it centres on the user only
        // when enBogotaB is set, otherwise the camera stays where it is.
        if (isWithinBounds) {
            googleMap?.animateCamera(
                CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 150)
            )
        } else if (enBogotaB) {
            mostrarUbicacionUsuario()
        }

        // Hides the loading dialog 1.5 s after the route is drawn, whether or not any poll has
        // answered yet.
        lifecycleScope.launch {
            delay(1500L)
            Utils.ocultarDialogoCargando(this@DetallesRutaBus)
        }

    }

    private fun iniciarPollingBuses() {
        // Cancelling first keeps a repeated call from running two loops at once.
        pollingJob?.cancel()
        pollingJob = lifecycleScope.launch {
            while (isActive && isRunning) {
                // Re-arms the single allowed token refresh for this cycle.
                reintentoToken = false
                // Only enqueues the request and returns, so the delay counts from sending, not
                // from the response, and a slow reply can overlap the next poll.
                consultarBusesApi()
                delay(pollingInterval)
            }
        }
    }

    private fun consultarBusesApi() {

        // Fixed bounding box given by the llLat, llLon, urLat and urLon keys, narrowed to the
        // current line via "lines", with maxJny 50 and the CALC_REPORT position mode.
        val body = JSONObject().apply {
            put("llLat", 3.7498)
            put("llLon", -74.445)
            put("urLat", 4.8324)
            put("urLon", -73.9978)
            put("lines", numeroBus)
            put("maxJny", 50)
            put("positionMode", "CALC_REPORT")
        }

        val request = JourneyPositionRequest(
            requestBody = body,
            listener = { response ->
                try {
                    val gson = GsonBuilder().create()
                    // Any exception while parsing or drawing is caught, so a bad response leaves
                    // the previous markers in place.
                    val busResponse = gson.fromJson(response.toString(), JourneyResponse::class.java)

                    // 🧠 Parsear y filtrar tipos de bus
                    val buses = ArrayList<BusMovimiento>()
                    // A bus whose type is null is read as an empty type and matches neither
                    // filter below.
                    busResponse.data?.buses?.forEach { bus ->
                        val tipoBus = bus.tipo?.tipo ?: ""
                        val busActual = BusMovimiento(
                            null,
                            tipoBus,
                            bus.tipo?.numero ?: "",
                            bus.referencia?.referencia ?: "",
                            "",
                            bus.longitud,
                            bus.latitud
                        )

                            // 🚇 Filtro Transmilenio
                            if (tipoB == 1 && tipoBus.contains("transmi", true)) {
                                // The substring match ignores case, so a type such as
                                // "TRANSMILENIO" is kept when tipoB is 1; the two conditions are
                                // exclusive on tipoB, so a bus is added at most once.
                                buses.add(busActual)

                            }
                            // 🚐 Filtro Zonal
                            if (tipoB != 1 && tipoBus.contains("zonal", true)) {
                                buses.add(busActual)
                            }

                    }



                    // Actualizamos los marcadores fluidamente
                    if (buses.isNotEmpty()) {
                        pintarIconosBuses(buses)
                    } else {
                        // With no matching buses the old markers are removed, so positions from an
                        // earlier poll do not linger.
                        busMarkers.forEach { it.remove() }
                        busMarkers.clear()
                    }

                } catch (e: Exception) {

                }
            },
            errorListener = { error ->

                when (error.networkResponse?.statusCode) {
                    // Only the first 401 in a cycle starts a refresh; any other error is ignored
                    // and the next poll simply tries again.
                    401 -> {
                        if (!reintentoToken) {
                            reintentoToken = true
                            refreshToken()
                        }
                    }
                }
            }
        )

        // Uses the app-wide request queue held by MySingleton.
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    private fun pintarIconosBuses(lista: ArrayList<BusMovimiento>) {

        // 1. Borrado fluido en caliente (sin usar googleMap?.clear())
        busMarkers.forEach { it.remove() }
        // Markers are removed one by one rather than clearing the map, so the route and stops stay
        // drawn.
        busMarkers.clear()

        // 2. Dibujado incremental de iconos
        lista.forEach { bus ->
            val lat = bus.latitud ?: 0.0
            val long = bus.longitud ?: 0.0
            val busPos = LatLng(lat, long)

            // Case-insensitive check: a type containing "Transmil" gets icon variant 1, anything
            // else, for example "Zonal", gets variant 2.
            val iconoBus = if (bus.tipoBus.contains("Transmil", true)) {
                Utils.obtenerBusNumero(this, bus.numeroBu, 1)
            } else {
                Utils.obtenerBusNumero(this, bus.numeroBu, 2)
            }

            val marker = googleMap?.addMarker(
                MarkerOptions()
                    .position(busPos)
                    .icon(iconoBus)
            )
            // Only markers that were actually created are tracked; addMarker yields null while
            // googleMap is null.
            marker?.let { busMarkers.add(it) }
        }

        // Runs after every redraw, hiding the loading dialog 2 s later.
        lifecycleScope.launch {
            delay(2000L)
            Utils.ocultarDialogoCargando(this@DetallesRutaBus)
        }

    }

    /**
     * Forces a fresh session instead of a cached one; a signed-in result stores the new access
     * token (empty if none is present) and queries again, while a signed-out result or a fetch
     * error sends the user to the splash screen.
     */
    fun refreshToken() {
        Amplify.Auth.fetchAuthSession(
            AuthFetchSessionOptions.builder().forceRefresh(true).build(),
            { result ->
                if (result.isSignedIn) {
                    // Read as a Cognito session to reach the user pool tokens.
                    val session = result as AWSCognitoAuthSession
                    Model.accesToken = session.userPoolTokensResult.value?.accessToken ?: ""
                    // This retry runs while reintentoToken is still true, so a second 401 from it
                    // does not trigger another refresh.
                    consultarBusesApi()
                } else {
                    mostrarAlgosalioMal()
                }
            },
            {
                mostrarAlgosalioMal()
            }
        )

    }

    fun mostrarUbicacionUsuario() {
        // Centres at zoom 15 on the last location stored in Model rather than on a live fix.
        val ubicacion = LatLng(Model.lat, Model.long)
        googleMap?.animateCamera(CameraUpdateFactory.newLatLngZoom(ubicacion, 15f))

        // Activamos la capa de mi ubicación si hay permiso
        if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
            == PackageManager.PERMISSION_GRANTED) {
            // Setting isMyLocationEnabled without the fine location permission throws a
            // SecurityException, hence the check first.
            googleMap?.isMyLocationEnabled = true
        }
    }

    private fun mostrarAlgosalioMal() {
        val intent = Intent(this, ActivitySplash::class.java).apply {
            // CLEAR_TOP removes every activity above an existing splash instance in the task, this
            // one included.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        startActivity(intent)
    }

    // 2. Ciclo de vida del MapView
    override fun onResume() {
        super.onResume()
        // MapView is not lifecycle-aware by itself, so each callback is forwarded from the
        // activity.
        binding.fragmentMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.fragmentMap.onPause()
    }

    override fun onDestroy() {
        // Cancelamos el polling antes de liberar el mapa
        pollingJob?.cancel()
        // Also cleared so a loop iteration that resumes after cancellation still exits.
        isRunning = false
        // Destroyed after polling stops, so no callback draws on a released map.
        binding.fragmentMap.onDestroy()


        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.fragmentMap.onLowMemory()
    }

    // 3. Protegemos el estado para giros de pantalla o pausas del sistema
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Map state goes into the same bundle under its own keys; the keys below match those read
        // in recuperarEstado.
        binding.fragmentMap.onSaveInstanceState(outState)
        outState.putString("token", Model.accesToken)
        outState.putDouble("lat", Model.lat)
        outState.putDouble("lon", Model.long)
        outState.putString("bus", numeroBus)
    }

    /**
     * On API 33 and later the typed overload is used; older versions use the untyped call with a
     * safe cast, so a mismatched type returns null instead of throwing.
     */
    private inline fun <reified T: Serializable> serializable(intent: Intent, key: String) : T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(key) as? T
        }
    }

    private fun setupEdgeToEdge(){
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLlyDetallesRuta){v, insets ->
            val sysBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so the map can extend under the status bar.
            v.setPadding(sysBars.left, 0, sysBars.right, sysBars.bottom)

            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Bottom padding is the larger of keyboard and navigation bar: an IME inset of 800
            // with bars of 48 gives 800, and a hidden keyboard (0) gives 48.
            val padBottom = imeInsets.bottom.coerceAtLeast(sysBars.bottom)

            // Overrides only the bottom padding set just above.
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, padBottom)

            insets
        }
        val window = window
        val inControler = WindowCompat.getInsetsController(window, window.decorView)
        // Light status bar appearance gives dark icons over the map.
        inControler.isAppearanceLightStatusBars = true
    }

    private fun configurarBotonAmpliar() {
        binding.btnAmpliarMapa.setOnClickListener {
            // Cambiamos los LinearLayoutParams ya que los contenedores tienen weight
            val paramsMapa = binding.rlMapa.layoutParams as LinearLayout.LayoutParams
            val paramsCard = binding.cardDatos.layoutParams as LinearLayout.LayoutParams

            if (!esMapaAmpliado) {
                // --- ESTADO 1: AMPLIAR (Ocultar datos, mapa completo) ---
                paramsMapa.weight = 1f
                paramsCard.weight = 0f
                binding.cardDatos.visibility = View.GONE

                paramsMapa.setMargins(0, 0, 0, 0) // Limpiamos todos los márgenes para que el mapa llene toda la pantalla

                binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_cerrar_mapa)
                esMapaAmpliado = true
            } else {
                // --- ESTADO 2: REDUCIR (Mostrar datos, vuelve a su tamaño equilibrado) ---
                paramsMapa.weight = 0.45f
                paramsCard.weight = 0.55f
                binding.cardDatos.visibility = View.VISIBLE

                // Devolvemos el margen inferior de -10dp
                val marginPx = (-10 * resources.displayMetrics.density).toInt()
                paramsMapa.setMargins(0, 0, 0, marginPx)

                binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_ampliar_mapa)
                esMapaAmpliado = false
            }

            // Aplicamos los cambios
            binding.rlMapa.layoutParams = paramsMapa
            binding.cardDatos.layoutParams = paramsCard

        }
    }

}
