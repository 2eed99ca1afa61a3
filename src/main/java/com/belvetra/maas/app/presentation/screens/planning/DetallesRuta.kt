/*
 * Shows one planned trip on a Google map with its costs, times and legs, then keeps the positions
 * of the trip's buses up to date. When the map is ready, onMapReady reads the route shapes, stops,
 * trip and first buses from the Intent extras on a background dispatcher and converts the shapes
 * to LatLng lists. It then passes everything to pintarMapa on the main thread, which draws lines
 * and markers and fills the detail panel through mostrarDetalles. mostrarDetalles starts a loop
 * that posts the trip's bus lines to a transit endpoint every pollingInterval and redraws the bus
 * markers from each reply. On a 401 the loop refreshes the Amplify session at most once per cycle.
 * The loading dialog opened in onCreate closes once bus markers are drawn or there are none to
 * draw.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.Manifest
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
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.JourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.Stops
import com.belvetra.maas.app.data.models.classResponseObject.Viaje
import com.belvetra.maas.app.databinding.ActivityDetallesRutaBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterRuta
import com.belvetra.maas.app.presentation.screens.planning.adapters.BusMovimiento
import com.belvetra.maas.app.presentation.screens.planning.adapters.PuntosRuta
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class DetallesRuta : AppCompatActivity(), OnMapReadyCallback {

    lateinit var binding: ActivityDetallesRutaBinding

    /**
     * Assigned only in onMapReady. pintarMapa and pintarBuses use it without a check, so they must
     * run after the map is ready; setupUserLocation and mostrarUbicacionUsuario check
     * isInitialized first.
     */
    private lateinit var mapa: GoogleMap

    private var rutaBuscar: Viaje? = null
    /**
     * Route shapes as received: each leg holds a flat list of alternating longitude and latitude
     * strings plus a travel mode in tipo.
     */
    private var puntos: ArrayList<PuntosRuta> = ArrayList()
    /**
     * Stops from the Intent. An empty list stops loading and opens the error screen.
     */
    var stops: ArrayList<Stops> = ArrayList()

    private val zoomUsuario = 17f
    private var esMapaAmpliado = false

    /**
     * Only bus markers are tracked, so each refresh can remove the old ones while the polylines
     * and the stop, origin and destination markers stay on the map.
     */
    private val busesMarkers = mutableListOf<Marker>()
    /**
     * Latest bus list. It starts as the "buses" extra and is replaced by every polling reply that
     * matches at least one bus.
     */
    var busesM: ArrayList<BusMovimiento>? = null

    private var pollingJob: Job? = null
    /**
     * Read once, on first use, so later changes to Model.tiempoBus do not reach a running loop.
     * For example, tiempoBus 10 gives a 10000 ms delay.
     */
    private val pollingInterval by lazy { (Model.tiempoBus * 1000).toLong() }
    private var isRunning = true // Para el control de actualizaciones en tiempo real
    /**
     * Limits each polling cycle to one token refresh after a 401. It is reset at the start of
     * every cycle.
     */
    private var reintentoToken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDetallesRutaBinding.inflate(layoutInflater)
        setContentView(binding.root)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // This shared flag is true between this activity's onCreate and onDestroy.
        ActivityVerRutas.cambioPantalla = true
        enableEdgeToEdge()
        setupEdgeToEdge()

        botones()

        // The map widget needs the activity lifecycle forwarded by hand, here and in every
        // lifecycle override below. getMapAsync later calls onMapReady.
        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)

        // Closed in pintarBuses, or in mostrarDetalles when there are no buses to draw.
        Utils.mostrarDialogCargando(this, "", 1)
    }

    private fun botones() {
        // While the map is expanded, back simulates a tap on the toggle, which collapses the map
        // and clears esMapaAmpliado. Only a second back finishes the activity.
        onBackPressedDispatcher.addCallback(this) {
            if (esMapaAmpliado) {
                binding.btnAmpliarMapa.performClick()
            } else {
                finish()
            }
        }

        binding.btnBack.setOnClickListener {
            // Goes through the dispatcher so the on-screen back button collapses an expanded map
            // the same way.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnMiUbicacion.setOnClickListener {
            mostrarUbicacionUsuario()
        }

        binding.btnTerminarRuta.setOnClickListener {
            // Clears the shared search state so HomePlanning opens with no origin, destination or
            // date, filtro 0 and isSalida true.
            resetPlanningData()
            val intent = Intent(this, HomePlanning::class.java).apply {
                // Clearing the task removes the planning screens from the back stack.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent, Utils.getAnimation(this))
            finish()
        }

        configurarBotonAmpliar()
    }

    private fun resetPlanningData() {
        ActivityBuscarLugares.origen = null
        ActivityBuscarLugares.destino = null
        ActivityBuscarLugares.fecha = null
        ActivityBuscarLugares.filtro = 0
        ActivityBuscarLugares.isSalida = true
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap

        mapa.uiSettings.apply {
            isZoomControlsEnabled = false // Para eliminar los botones de (+,-)
            isMapToolbarEnabled = false // Para eliminar los botones de ("indicaciones | abrir en app)
        }

        // Obtenemos los datos cuando el mapa ya está listo
        obtenerYProcesarDatos()
    }

    private fun obtenerYProcesarDatos() {
        // Without extras nothing can be drawn, so the error screen opens and the map stays empty.
        val extras = intent.extras ?: run {
            mostrarAlgosalioMal()
            return
        }

        // Deserializing the extras and converting the coordinates run off the main thread. Only
        // the view updates switch back to Main.
        lifecycleScope.launch(Dispatchers.Default) {
            val pts: ArrayList<PuntosRuta> = intent.serializable("lista") ?: arrayListOf()
            puntos = pts
            stops = intent.serializable("paradas") ?: arrayListOf()
            rutaBuscar = intent.serializable("ruta")
            busesM = intent.serializable("buses")

            if (stops.isEmpty()) {
                // mostrarAlgosalioMal posts to the UI thread, so it can be called from this
                // background coroutine.
                mostrarAlgosalioMal()
                return@launch
            }

            // Convertimos las coordenadas en segundo plano antes de tocar la UI
            val listaPuntosLinea = procesarCoordenadas(pts)

            withContext(Dispatchers.Main) {

                // A missing cost shows as an empty bold value after its label.
                val costoTotal = extras.getString("costoTotal") ?: ""
                val costo = extras.getString("costo") ?: ""

                binding.tvValorCompleto.text =
                    HtmlCompat.fromHtml("Costo aproximado: <b>$costoTotal</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)
                binding.tvValorP.text =
                    HtmlCompat.fromHtml("Con personalizada: <b>$costo</b>", HtmlCompat.FROM_HTML_MODE_LEGACY)

                // Una sola llamada para dibujar polylines y marcadores
                pintarMapa(listaPuntosLinea, stops, rutaBuscar, busesM)
                // The location layer is enabled only after the route has been drawn.
                setupUserLocation()
            }
        }
    }

    /**
     * Each leg's list is read in steps of two, with longitude first. For example,
     * ["10","20","11","21"] becomes LatLng(20,10) and LatLng(21,11). The lists must have an even
     * length.
     */
    private fun procesarCoordenadas(list: ArrayList<PuntosRuta>): ArrayList<PuntosLinea> {
        val resultado = ArrayList<PuntosLinea>()
        list.forEach { ruta ->
            val latLngs = ArrayList<LatLng>()
            // Los puntos vienen en pares longitud/latitud
            for (i in 0 until ruta.puntos.size step 2) {
                latLngs.add(LatLng(ruta.puntos[i + 1].toDouble(), ruta.puntos[i].toDouble()))
            }
            resultado.add(PuntosLinea(latLngs, ruta.tipo))
        }
        return resultado
    }

    internal fun pintarMapa(
        list: ArrayList<PuntosLinea>,
        paradas: ArrayList<Stops>?,
        viaje: Viaje?,
        busesMovimiento: ArrayList<BusMovimiento>?
    ) {
        // Clearing removes every overlay, including the bus markers from an earlier draw.
        mapa.clear()
        val boundsBuilder = LatLngBounds.Builder()

        list.forEach { item ->
            val polylineOptions = PolylineOptions()
                .addAll(item.puntos)
                .width(16f)
                .geodesic(true)

            // The walking check comes first. Walking legs are dotted blue, any mode containing
            // "Transmil" (case-insensitive) is solid red, and every other mode is solid blue.
            when {
                item.tipo.equals("caminando", ignoreCase = true) -> {
                    polylineOptions.color(Color.parseColor("#5A63FD"))
                        .pattern(listOf(Dot(), Gap(20f)))
                }
                item.tipo.contains("Transmil", ignoreCase = true) -> {
                    polylineOptions.color(Color.parseColor("#B31420"))
                }
                else -> {
                    polylineOptions.color(Color.parseColor("#5A63FD"))
                }
            }

            mapa.addPolyline(polylineOptions)
            // The camera bounds cover every polyline point plus the origin and destination, but
            // not the stops.
            item.puntos.forEach { boundsBuilder.include(it) }
        }

        ActivityBuscarLugares.origen?.let { origen ->
            LatLng(origen.latitud, origen.longitud).let {
                mapa.addMarker(MarkerOptions().position(it).icon(Utils.obtenerIconoOrigen(this)))
                boundsBuilder.include(it)
            }
        }

        ActivityBuscarLugares.destino?.let { destino ->
            LatLng(destino.latitud, destino.longitud).let {
                mapa.addMarker(MarkerOptions().position(it).icon(Utils.obtenerIconoDestino(this)))
                boundsBuilder.include(it)
            }
        }

        paradas?.forEach { parada ->

            val iconoParada: BitmapDescriptor = if (parada.tipo?.contains("Transmil", true) == true) {
                if (parada.isEstacion) {
                    Utils.obtenerIconoTransmi(this)
                } else {
                    Utils.obtenerPuntoTransmi(this)
                }
            } else {
                if (parada.isEstacion) {
                    Utils.obtenerIconoSitp(this)
                } else {
                    Utils.obtenerPuntoZonal(this)
                }
            }

            mapa.addMarker(MarkerOptions().position(LatLng(parada.latitud!!, parada.longitud!!))
                    .icon(iconoParada)
                )
        }

        // LatLngBounds.Builder.build throws when no point was included, for example with no legs
        // and no origin or destination. In that case the exception is caught and the camera stays
        // where it is. The 200 is padding in pixels.
        try {
            mapa.animateCamera(
                CameraUpdateFactory.newLatLngBounds(
                    boundsBuilder.build(), 200
                )
            )
        } catch (e: Exception) {

        }

        // Mostrar los detalles del viaje
        viaje?.let { mostrarDetalles(it, busesMovimiento) }
    }

    private fun mostrarDetalles(viaje: Viaje, busesMovimiento: ArrayList<BusMovimiento>?) {

        val tiempoTotal = Utils.obtenerTiempo(viaje.duracion)

        binding.tvTiempoRuta.text = tiempoTotal

        try {
            // The end time is the start time plus the hours and minutes parsed back out of the
            // displayed duration. For example, a 07:40:00 start with "1:25 h" shows 7:40 AM to
            // 9:05 AM.
            viaje.origen?.let { origen ->
                val fechaHora = "${origen.fecha} ${origen.hora}"
                val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val formatSalia = SimpleDateFormat("h:mm a", Locale.getDefault())
                // A start string that does not match the pattern throws. The catch below then also
                // skips the adapter setup, so the leg list stays empty.
                val date = formatter.parse(fechaHora)

                if (date != null) {
                    binding.tvHoraInicioRuta.text = formatSalia.format(date)

                    val calendar = Calendar.getInstance().apply {
                        time = date
                        add(Calendar.HOUR, obtenerValorTiempo(tiempoTotal, true))
                        add(Calendar.MINUTE, obtenerValorTiempo(tiempoTotal, false))
                    }
                    binding.tvHoraFinRuta.text = formatSalia.format(calendar.time)
                }
            }

            binding.rvDetallesRuta.apply {
                layoutManager = LinearLayoutManager(this@DetallesRuta)
                // A null leg list gives an empty adapter.
                adapter = AdapterRuta(viaje.opcionesViaje.viajes ?: arrayListOf(), this@DetallesRuta)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With no buses to draw, the loading dialog has to be closed here instead of in
        // pintarBuses.
        if (!busesMovimiento.isNullOrEmpty()) {
            pintarBuses(busesMovimiento)
        } else {
            Utils.ocultarDialogoCargando(this)
        }

        // Polling starts even without initial buses. consultarBuses simply sends nothing when no
        // leg has a bus number.
        iniciarPollingBuses()
    }

    /**
     * Parses durations such as "1:25 h" (hours 1, minutes 25), "2 h" (hours 2, minutes 0) and "45
     * min" (hours 0, minutes 45). Any other text or unparsable part counts as 0.
     */
    private fun obtenerValorTiempo(tiempo: String, esHora: Boolean): Int {
        val partes = tiempo.replace(" h", "").replace(" min", "").split(":")
        return if (tiempo.contains(":")) {
            if (esHora) partes[0].toIntOrNull() ?: 0 else partes[1].toIntOrNull() ?: 0
        } else {
            if (esHora && tiempo.contains("h")) partes[0].toIntOrNull() ?: 0
            else if (!esHora && tiempo.contains("min")) partes[0].toIntOrNull() ?: 0
            else 0
        }
    }

    /**
     * Clears the previous bus markers before drawing. Transmil buses use icon variant 1 and all
     * others variant 2. The loading dialog is hidden on every refresh, which has no effect once it
     * is closed.
     */
    fun pintarBuses(lista: ArrayList<BusMovimiento>) {
        busesMarkers.forEach { it.remove() }
        busesMarkers.clear()

        lista.forEach { bus ->
            LatLng(bus.latitud!!, bus.longitud!!).let { pos ->

                val iconoBus: BitmapDescriptor?

                if (bus.tipoBus.contains("Transmil", true)){
                    iconoBus = Utils.obtenerBusNumero(this, bus.numeroBu, 1)
                } else {
                    iconoBus = Utils.obtenerBusNumero(this, bus.numeroBu, 2)
                }

                val m = mapa.addMarker(
                    MarkerOptions().position(pos)
                        .icon(iconoBus)
                )
                m?.let { busesMarkers.add(it) }
            }
        }
        Utils.ocultarDialogoCargando(this)
    }

    // Polling de buses mientras la actividad siga activa
    private fun iniciarPollingBuses() {
        // Cancelling any earlier job keeps a single loop running.
        pollingJob?.cancel()

        pollingJob = lifecycleScope.launch {
            // Each pass sends an asynchronous Volley request and waits the interval without
            // waiting for the reply, so a slow reply can arrive after the next request is sent.
            while (isActive && isRunning) {
                reintentoToken = false
                rutaBuscar?.let { consultarBuses(it) }
                delay(pollingInterval)
            }
        }
    }

    private fun consultarBuses(viaje: Viaje) {
        val context = this@DetallesRuta
        // Holds the bus numbers of legs that have stops and a non-empty numeroBus. Duplicates are
        // kept at this point.
        val problemasUnicos = mutableListOf<String>()

        viaje.opcionesViaje.viajes?.forEach { parada ->
            if (parada.paradas != null && parada.numeroBus.isNotEmpty()) {
                problemasUnicos.add(parada.numeroBus)
            }
        }

        // With no bus lines, no request is sent.
        if (problemasUnicos.isEmpty()) return

        // For example, legs with numbers X, X and Y give lines "X,Y", while maxJny uses the
        // undeduplicated count: 3 × 50 = 150.
        val lineasPeticion = problemasUnicos.distinct().joinToString(",")

        val jsonObject = JSONObject().apply {
            put("llLat", 3.7498)
            put("llLon", -74.4450)
            put("urLat", 4.8324)
            put("urLon", -73.9978)
            put("lines", lineasPeticion)
            put("maxJny", problemasUnicos.size * 50)
            put("positionMode", "CALC_REPORT")
        }

        val jsonObjectRequest = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.transit-routes.example/api/RoutePlanner/RetrieveJourneyPos",
            jsonObject,
            { response -> procesarRespuestaBuses(response, lineasPeticion) },
            { error ->
                if (error.networkResponse?.statusCode == 401 && !reintentoToken) {
                    // On 401, refreshToken forces a new session and repeats this query once with
                    // the new token.
                    reintentoToken = true
                    refreshToken()
                }
            }
        ) {
            // Volley reads the headers when the request is sent, so requests built after
            // refreshToken carry the new Model.accesToken.
            override fun getHeaders(): Map<String, String> = mapOf(
                "Content-Type" to "application/json",
                "Authorization" to Model.accesToken,
                "Firmware" to Model.firmware,
                "Localization" to "Bogota"
            )
        }

        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    private fun procesarRespuestaBuses(response: JSONObject, ids: String) {
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                // Parsing runs on Default so large replies do not block the UI. Any parse or null
                // error ends up in the catch below, and the markers are left unchanged.
                val data = GsonBuilder().create().fromJson(response.toString(), JourneyResponse::class.java)
                val busesLoop = ArrayList<BusMovimiento>()

                // Cantidad de buses agregados por línea
                val controlCantidad = mutableMapOf<String, Int>()

                data.data?.buses?.forEach { bus ->
                    val numBus = bus.tipo?.numero ?: ""

                    // Only buses on a requested line are kept. For example, with ids "X,Y", a bus
                    // on line Z is dropped.
                    if (ids.split(",").contains(numBus)) {
                        val cantidadActual = controlCantidad[numBus] ?: 0
                        // At most 20 markers per line: the 21st bus on line X is skipped, while
                        // line Y still gets its own 20.
                        if (cantidadActual < 20) { // Máximo 20 marcadores por línea
                            controlCantidad[numBus] = cantidadActual + 1
                            busesLoop.add(
                                BusMovimiento(
                                    null,
                                    bus.tipo!!.tipo,
                                    numBus,
                                    bus.referencia!!.referencia,
                                    "",
                                    bus.longitud,
                                    bus.latitud
                                )
                            )
                        }
                    }
                }

                withContext(Dispatchers.Main) {
                    // An empty result keeps the current markers and busesM instead of blanking the
                    // map.
                    if (busesLoop.isNotEmpty()) {
                        busesM = busesLoop
                        pintarBuses(busesLoop)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun refreshToken() {
        // forceRefresh fetches new tokens instead of returning the cached session.
        val authSessionOptions = AuthFetchSessionOptions.builder()
            .forceRefresh(true)
            .build()

        Amplify.Auth.fetchAuthSession(authSessionOptions, { result ->
            if (result.isSignedIn) {
                val session = result as AWSCognitoAuthSession

                val tokens = session.userPoolTokensResult.value
                Model.accesToken = tokens?.accessToken.toString()

                // Repeats the bus query with the refreshed token. reintentoToken is still set, so
                // another 401 in this cycle does not trigger a second refresh.
                rutaBuscar?.let { consultarBuses(it) }

            }
        }, {
            // A failed session fetch opens the error screen.
            mostrarAlgosalioMal()
        })

    }

    internal fun setupUserLocation(){
        if (ActivityBuscarLugares.enBogota && ::mapa.isInitialized){
            // Without fine-location permission the blue dot is not shown and no permission is
            // requested.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                return
            mapa.isMyLocationEnabled = true
            // The built-in button is hidden. btnMiUbicacion centres the map on Model.lat and
            // Model.long at zoom 17 instead.
            mapa.uiSettings.isMyLocationButtonEnabled = false
        }
    }

    private fun mostrarUbicacionUsuario() {
        if (::mapa.isInitialized){
            val ubicacion = LatLng(Model.lat, Model.long)
            mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(ubicacion, zoomUsuario))
        }
    }

    private fun mostrarAlgosalioMal() {
        // Runs on the UI thread because callers include background coroutines and the Amplify
        // error callback.
        runOnUiThread {
            startActivity(Utils.somethingWrong(this, "login", true))
        }
    }

    // Manejo de Edge-to-Edge
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so the content draws under the status bar.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)

            // The union of keyboard and system-bar insets replaces the bottom padding set above,
            // so the content moves up while the keyboard is open.
            val bottomInset = insets.getInsets(
                WindowInsetsCompat.Type.ime() or WindowInsetsCompat.Type.systemBars()
            ).bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottomInset)

            insets
        }

        // Light status-bar appearance means dark icons.
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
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
        // Stops the loop and clears its condition. A reply already in flight can still reach
        // procesarRespuestaBuses.
        pollingJob?.cancel()
        isRunning = false
        ActivityVerRutas.cambioPantalla = false
        binding.fragmentMap.onDestroy()
        super.onDestroy()
    }

    // Extension para Serializable
    private inline fun <reified T : Serializable> Intent.serializable(key: String): T? {
        // From API 33 the typed overload is used. On older versions the safe cast returns null
        // when the stored type is different.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("UNCHECKED_CAST")
            getSerializableExtra(key) as? T
        }
    }

    private fun configurarBotonAmpliar() {
        binding.btnAmpliarMapa.setOnClickListener {
            // The casts require rlMapa and cardDatos to sit directly in a LinearLayout.
            val rlMapaParams = binding.rlMapa.layoutParams as LinearLayout.LayoutParams
            val cardDatosParams = binding.cardDatos.layoutParams as LinearLayout.LayoutParams

            if (!esMapaAmpliado) {
                // MODO AMPLIADO
                rlMapaParams.weight = 1f
                cardDatosParams.weight = 0f // Ocultamos lógicamente
                binding.cardDatos.visibility = View.GONE

                // QUITAR MÁRGENES para llenar toda la pantalla
                rlMapaParams.setMargins(0, 0, 0, 0)

                binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_cerrar_mapa)
                esMapaAmpliado = true
            } else {
                // MODO ORIGINAL
                rlMapaParams.weight = 0.45f
                cardDatosParams.weight = 0.55f
                binding.cardDatos.visibility = View.VISIBLE

                // RESTAURAR EL MARGEN negativo
                val density = resources.displayMetrics.density
                // Turns -20 dp into pixels: at density 2.75, for example, the margin is -55 px.
                // The negative margin makes the map overlap its neighbours at the top and bottom.
                val margenPx = (-20 * density).toInt()
                rlMapaParams.setMargins(0, margenPx, 0, margenPx)

                binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_ampliar_mapa)
                esMapaAmpliado = false
            }

            // Assigning layoutParams again makes the new weights and margins take effect.
            binding.rlMapa.layoutParams = rlMapaParams
            binding.cardDatos.layoutParams = cardDatosParams
        }
    }
}
