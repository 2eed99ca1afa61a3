/*
 * Shows the buses that serve one station, on a map and in a list, and keeps both current by
 * polling a transit API. onCreate inflates the layout and requests the map. Once onMapReady fires,
 * the intent extras are read, the station marker and first list are drawn, and a coroutine loop
 * posts an arrival-board request every pollingInterval. Each arrival response is parsed off the
 * main thread, narrowed to numBus unless mostrarTodos is set, and passed to actualizarListaYBuses.
 * That method either draws bus markers from the arrivals or, when every bus shares one number,
 * asks the journey-position endpoint for positions. busMarkers, numBus and tipoBus are shared by
 * these paths, mapa is assigned only in onMapReady, and session failures open an error screen and
 * close this one.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.transition.TransitionManager
import android.view.View
import android.widget.LinearLayout
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.amplifyframework.auth.cognito.AWSCognitoAuthSession
import com.amplifyframework.auth.options.AuthFetchSessionOptions
import com.amplifyframework.core.Amplify
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ArrivalsResponse
import com.belvetra.maas.app.data.models.classResponseObject.BusE
import com.belvetra.maas.app.data.models.classResponseObject.JourneyResponse
import com.belvetra.maas.app.data.models.classResponseObject.Parada2
import com.belvetra.maas.app.databinding.ActivityListarBusesBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterBus
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

class ListarBuses : AppCompatActivity(), OnMapReadyCallback {


    private var parada: Parada2? = null
    /**
     * Restored from the instance-state bundle in recuperarEstado and written back under the same
     * "paradas" key in onSaveInstanceState.
     */
    private var paradas: ArrayList<Parada2> = arrayListOf()
    /**
     * Set only in onMapReady; the zoom buttons and every drawing method use it, so reading it
     * before the map is ready would throw for an uninitialized lateinit.
     */
    lateinit var mapa: GoogleMap
    private lateinit var mapView: MapView
    /**
     * Used both for the first camera move onto the station and for the my-location button.
     */
    private val zoomUsuario = 17f // Zoom normal para "Mi Ubicacion"
    /**
     * Station coordinates from the extras; both marker-drawing paths also compare bus positions
     * against them.
     */
    var latEstacion: Double=0.0
    var lonEstacion : Double=0.0
    /**
     * Selects which buses pass the filters: 1 keeps types containing "transmi" and 2 keeps types
     * containing "zonal", ignoring case; any other value, including the 0 default of a missing
     * extra, matches none.
     */
    var tipoBus = 0
    /**
     * When true, arrival responses are not narrowed to numBus.
     */
    var mostrarTodos = false
    /**
     * Handle of the polling coroutine so it can be cancelled before a restart and in onDestroy.
     */
    private var contador: Job? = null
    /**
     * Bus markers now on the map; every redraw removes and clears them first, so markers don't
     * pile up, while the station marker is never stored here and stays.
     */
    val busMarkers = mutableListOf<Marker>()
    /**
     * Example: with Model.tiempoBus at 10 this is 10 × 1.5 × 1000 = 15000 ms between polls.
     */
    private val pollingInterval: Long = (Model.tiempoBus * 1.5 * 1000).toLong() // tiempo en millisegundos segundos
    private lateinit var binding: ActivityListarBusesBinding
    /**
     * Read by the back callback, so back collapses an expanded map before it closes the screen.
     */
    private var esMapaAmpliado = false
    /**
     * Sent as "id" in the arrival-board body.
     */
    private var idEstacion = ""// ID dinámico para la API de bogotá
    /**
     * Line number that arrivals are filtered by and that consultarBuses sends as "lines"; each
     * refresh replaces it with the first bus's number when there is one.
     */
    var numBus = ""
    private var consultarBuses = false
    /**
     * Cleared in onDestroy so the polling loop stops even if the job is still running.
     */
    private var isRunning = true
    /**
     * Reset at the start of each poll, so a 401 from the journey-position request triggers at most
     * one token refresh per poll.
     */
    private var reintentoToken = false
    /**
     * The MapView gets its lifecycle forwarded by hand: onCreate here, then onResume, onPause,
     * onLowMemory and onDestroy below.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityListarBusesBinding.inflate(layoutInflater)

        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()

        mapView = binding.fragmentMap
        mapView.onCreate(savedInstanceState)
        mapView.getMapAsync(this)

        recuperarEstado(savedInstanceState)

        setupButtons()
        // The loading dialog stays up until a marker-drawing path hides it.
        Utils.mostrarDialogCargando(this, "", 1)


    }

    /**
     * Does nothing on a fresh launch, where the bundle is null; after recreation it puts the
     * token, the coordinates and the stop list back into Model and the fields.
     */
    private fun recuperarEstado(savedInstanceState: Bundle?) {
        savedInstanceState?.let {
            // Restaurar Modelos globales
            Model.accesToken = it.getString("token", "")
            // Defaults to an empty string when the key is absent; validarYProcesarDatos later
            // replaces it with the intent's "estacionId".
            idEstacion = it.getString("estacionId", "")



            // Restaurar ubicación de Model
            Model.lat = it.getDouble("lat", 0.0)
            Model.long = it.getDouble("lon", 0.0)




            // Restaurar listas
            paradas = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable("paradas", java.util.ArrayList::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable("paradas") as? java.util.ArrayList<*>
            } as ArrayList<Parada2>? ?: arrayListOf()


        }


    }

    private fun setupButtons() {

        binding.btnMiUbicacion.setOnClickListener { moverAMiUbicacion() }

        // Goes through the dispatcher so the system back gesture and the on-screen button share
        // one callback.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }


        // Gestión del botón Atrás (Back)

        onBackPressedDispatcher.addCallback(this, true) {

            if (esMapaAmpliado) {

                alternarAmpliacionMapa()

            } else {

                finish()

            }

        }
        binding.btnAmpliarMapa.setOnClickListener {
            alternarAmpliacionMapa()
        }
        // Uses Google Maps' stepwise zoom animations in place of the built-in controls that
        // onMapReady turns off.
        binding.btnAcercar.setOnClickListener { mapa.animateCamera(CameraUpdateFactory.zoomIn()) }
        binding.btnAlejar.setOnClickListener { mapa.animateCamera(CameraUpdateFactory.zoomOut()) }


    }

    /**
     * The whole data flow starts here, not in onCreate, because every later step draws on mapa.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap

        mapa.uiSettings.apply {
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }

        validarYProcesarDatos()
    }

    private fun validarYProcesarDatos() {

        // Without extras it returns before drawing anything or starting the poll.
        val extras = intent.extras ?: return

        // getDouble and getInt return 0.0 and 0 for missing keys, so absent extras give a station
        // at 0,0 and a tipoBus that matches no bus.
        latEstacion = extras.getDouble("lat")
        lonEstacion = extras.getDouble("lon")
        tipoBus = extras.getInt("tipo")

        val name = extras.getString("nombre")
        // The "id" extra is shown as the second line under the station name through the
        // R.string.id format.
        val direccion = extras.getString("id")

        // Extraemos los valores de forma segura con valores por defecto
        // evitando crashes si la llave no existe
        val enBogota = extras.getBoolean("enBogota")

        // API 33 and above use the typed lookup; older versions cast, giving null if the type
        // doesn't match.
        parada = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("estacion", Parada2::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("estacion") as? Parada2
        }


        // A missing "buses" extra or one of another type gives an empty list.
        val royalBuses = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            intent.getSerializableExtra("buses", java.util.ArrayList::class.java)
        else
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("buses")) as? ArrayList<BusE> ?: arrayListOf()

        // Asignación de Strings directo del Intent y ID de la parada
        idEstacion = extras.getString("estacionId","")


        // Control de variables lógicas
        mostrarTodos = extras.getBoolean("todos",false)

        // Buscamos el primer bus en la lista solo si existe
        if (royalBuses.isNotEmpty()) {

            // Buscamos el primer bus en la lista solo si existe
            numBus = royalBuses[0].product?.numeroBus ?: ""

            if (royalBuses.size == 1) consultarBuses = true
        }

        // Llenado de UI segura
        binding.tvNombreEstacion.text = name ?: ""

        // Ocultamos el TextView si no viene la dirección directamente
        if (direccion.isNullOrEmpty()) {
            // Hidden rather than left blank so the layout collapses.
            binding.tvDireccionEstacion.visibility = View.GONE
        } else {
            binding.tvDireccionEstacion.text = getString(R.string.id, direccion)
        }

        // --- INICIO DEL FLUJO ---
        inicializarUI(latEstacion, lonEstacion, tipoBus, royalBuses, enBogota)
        // The loop's first request goes out at once; the delay comes after it.
        iniciarPolling()




    }

    /**
     * The my-location layer is enabled only when enBogota is true and fine location is granted,
     * because enabling it without permission throws a SecurityException.
     */
    private fun inicializarUI(lat: Double, lon: Double, tipo: Int, lista: ArrayList<BusE>, enBogota: Boolean) {
        // 1. Ubicación del usuario
        if (enBogota && checkLocationPermission()) {
            mapa.isMyLocationEnabled = true
            binding.btnMiUbicacion.visibility = View.VISIBLE
        }

        // 2. Marcador de la Estación
        val latLng = LatLng(lat, lon)
        mapa.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomUsuario))

        // tipo 1 takes the Transmi station icon and every other value the SITP one.
        val icono = if (tipo == 1) Utils.obtenerIconoTransmi(this) else Utils.obtenerIconoSitp(this)

        // This marker isn't stored in busMarkers, so bus redraws never remove it.
        mapa.addMarker(MarkerOptions().position(latLng).icon(icono))

        // 3. Cargar datos de la lista y RecyclerView
        actualizarListaYBuses(lista)
    }


    /**
     * Rebuilds the list with up to 20 buses matching tipoBus, then picks the marker source.
     * Example: numbers 7, 7, 7 are all equal, so numBus becomes 7 and consultarBuses fetches
     * positions; numbers 7, 9 differ, so markers are drawn from this list. An empty list also
     * counts as all equal, because all() is true on nothing, so consultarBuses runs with the
     * previous numBus.
     */
    fun actualizarListaYBuses(lista: ArrayList<BusE>) {

        // 1. Filtrado de buses
        var listaFiltrada: List<BusE> = arrayListOf()
        // Case-insensitive substring match on the product type against the screen's tipoBus.
        lista.forEach { bus ->

            val cumpleTransmi = bus.product?.tipoBus?.contains("transmi", true) == true
                    && this.tipoBus == 1

            val cumpleZonal = bus.product?.tipoBus?.contains("zonal", true) == true
                    && this.tipoBus == 2

            if (cumpleTransmi || cumpleZonal) {
                listaFiltrada += bus
            }
        }

        // 2. Procesamiento de la lista: Top 20

        val top20 = listaFiltrada.take(20)



        binding.rvBuses.apply {
            layoutManager = LinearLayoutManager(this@ListarBuses)
            // A new adapter with a copy of the first 20 matches is set on every refresh.
            adapter = AdapterBus(ArrayList(top20), this@ListarBuses)

            isNestedScrollingEnabled = false
        }

        val idListaNuevaBus = lista.firstOrNull()?.product?.numeroBus

        val sonTodosIguales = lista.all { it.product?.numeroBus == idListaNuevaBus }

        // Keeps the old number when the list is empty or its first bus has no number.
        numBus = idListaNuevaBus ?: numBus

        if (sonTodosIguales) {

            consultarBuses()

        } else {
            dibujarMarcadoresBuses(lista)
        }

    }

    /**
     * Replaces every bus marker with one per bus that has both coordinates and matches tipoBus.
     */
    private fun dibujarMarcadoresBuses(lista: ArrayList<BusE>) {
        // 1. Eliminamos todos los marcadores de la lista (quita de la pantalla)
        busMarkers.forEach { it.remove() }
        busMarkers.clear() // 2. Vaciamos la lista de referencia (limpia la "caja")

        lista.forEach { bus ->
            val lat = bus.latitud ?: return@forEach

            val lon = bus.longitud ?: return@forEach

            val esTransmi =
                bus.product?.tipoBus?.contains("transmi",true) == true && tipoBus == 1
            val esZonal = bus.product?.tipoBus?.contains("zonal",true) == true && tipoBus == 2

            // A bus is drawn only when its latitude and its longitude both differ from the
            // station's.
            val coordsValidas = lat != latEstacion && lon != lonEstacion

            if (coordsValidas && (esTransmi || esZonal)) {

                val pos = LatLng(lat, lon)

                val numBusMarker = bus.product?.numeroBus?: ""


                // Icon style 1 for Transmi matches and 2 for zonal ones, each labelled with the
                // bus number.
                val iconoBus = if (esTransmi) {
                    Utils.obtenerBusNumero(this, numBusMarker,1)
                } else {
                    Utils.obtenerBusNumero(this, numBusMarker,2)
                }

                val marker = mapa.addMarker(
                    MarkerOptions()
                        .position(pos)
                        .icon(iconoBus)
                        .title(bus.product?.numeroBus)
                )

                // 5. Guardamos la referencia para poder borrarlo en la siguiente vuelta

                marker?.let { busMarkers.add(it) }
            }
        }

        // Hides the loading dialog two seconds after each draw; the coroutine is tied to
        // lifecycleScope, so it is dropped if the activity is destroyed first.
        lifecycleScope.launch {
            delay(2000)

            Utils.ocultarDialogoCargando(this@ListarBuses)

        }



    }
    /**
     * Runs in lifecycleScope, so the loop ends when the activity is destroyed, and each cycle also
     * checks isRunning.
     */
    private fun iniciarPolling() {

        contador?.cancel() // Cancelamos cualquier tarea anterior por si acaso

        contador = lifecycleScope.launch {

            while (isActive && isRunning) {

                // 1. Ejecutar la lógica pesada UNA sola vez
                reintentoToken = false
                // Only queues the Volley request and returns; the response comes back later
                // through procesarRespuesta on the main thread.
                obtenerDatosServidor()

                // 2. Esperar el tiempo del intervalo
                // Al usar delay después de la ejecución, evitamos
                // que las peticiones se apilen si el servidor tarda en responder.
                delay(pollingInterval)
            }
        }

    }

    /**
     * Posts the station id and a cap of 100 journeys to the arrival board. Only a 401 sends the
     * user to the error screen; other failures are dropped and the next poll tries again.
     */
    private fun obtenerDatosServidor() {

        val params = JSONObject().apply {
            put("id", idEstacion)
            put("maxJourneys", 100)
        }

        val listener = Response.Listener<JSONObject> { response ->

            procesarRespuesta(response)

        }

        val errorListener = Response.ErrorListener { error ->
            val statusCode = error.networkResponse?.statusCode

            if (statusCode == 401) {

                mostrarAlgoSalioMal()
            }
        }

        val request = object: JsonObjectRequest(
            Method.POST,
            "https://api.transit.example/api/RoutePlanner/RetrieveArrivalBoard",
            params,
            listener,
            errorListener
        ) {
            override fun getHeaders(): Map<String?, String?> {
                val headers = HashMap<String?, String?>()

                headers["Content-Type"] = "application/json"

                // The token goes in as Model holds it, with no prefix added here.
                headers["Authorization"] = Model.accesToken

                headers["Firmware"] = Model.firmware

                headers["Localization"] = "Bogota"

                return headers
            }
        }

        MySingleton.getInstance(this).addToRequestQueue(request)

    }



    /**
     * Parses on Dispatchers.Default and switches to Main before touching views. Example: with
     * mostrarTodos false and numBus 7, arrivals numbered 7, 9, 7 leave two buses, and at most 50
     * are passed on. Any parse exception opens the error screen.
     */
    private fun procesarRespuesta(response: JSONObject) {
        lifecycleScope.launch(Dispatchers.Default) { // Usar Default para No-UI
            try {
                val gson = com.google.gson.GsonBuilder().create()

                val arrivals = gson.fromJson(response.toString(), ArrivalsResponse::class.java)

                val buses = arrivals.data?.listaBuses ?: arrayListOf()
                // -- Impedir demora --
                // Limitamos a 50 elementos
                val filtrada = buses.filter {

                    mostrarTodos || it.product?.numeroBus == numBus

                }.take(50)
                // --------------------

                withContext(Dispatchers.Main) {

                    actualizarListaYBuses(ArrayList(filtrada))

                }

            } catch (ex: Exception) {
                withContext(Dispatchers.Main) {
                    mostrarAlgoSalioMal() }
            }
        }
    }

    /**
     * Centres on the location held in Model, not on the map's live location layer, so it shows 0,0
     * when Model was never filled.
     */
    private fun moverAMiUbicacion() {
        val pos = LatLng(Model.lat, Model.long)
        mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, zoomUsuario))
    }

    /**
     * Only fine location is checked; coarse-only permission returns false and leaves the location
     * layer off.
     */
    private fun checkLocationPermission(): Boolean {
        val fineLocationGranted = ActivityCompat.checkSelfPermission(this,
            Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED

        return fineLocationGranted
    }

    /**
     * finish() follows startActivity so back from the error screen does not return here.
     */
    fun mostrarAlgoSalioMal() {

        // Inicia la actividad de "Algo Anda Mal" con el mensaje de error
        // y la activity de login (para redirigir al usuario)
        val remplaceActivity = Utils.somethingWrong(this, "login", true)

        startActivity(remplaceActivity)

        finish()
    }

    /**
     * Saves the values that recuperarEstado reads back, under the same keys.
     */
    override fun onSaveInstanceState(outState: Bundle) {

        super.onSaveInstanceState(outState)

        // Guardar bundles temporales de Model
        outState.putString("token", Model.accesToken)
        outState.putDouble("lat", Model.lat)
        outState.putDouble("lon", Model.long)

        // Guardar listas

        outState.putSerializable("paradas", paradas)



        outState.putString("estacionId", idEstacion)

    }

    /**
     * Dark status-bar icons for a light background; the insets listener pads the sides with the
     * system bars and the bottom with the system bars plus the keyboard.
     */
    private fun setupEdgeToEdge() {

        val rootView = binding.mainLlyListarBuses

        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = true


        ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
            // Obtenemos las barras del sistema
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = windowInsets.getInsets(WindowInsetsCompat.Type.ime())

            // Aplicamos el padding al view principal

            view.setPadding(systemBars.left, 0, systemBars.right, 0)

            // rootView is the view the listener was set on, so this only adds the bottom value to
            // the same view.
            rootView.updatePadding(bottom = systemBars.bottom + ime.bottom)

            // Retornamos los insets (necesario en algunas versiones y buena práctica)
            windowInsets
        }

    }

    /**
     * Stops polling before the map view is destroyed.
     */
    override fun onDestroy() {

        contador?.cancel()
        isRunning = false
        binding.fragmentMap.onDestroy()
        super.onDestroy()

    }

    /**
     * Typed getSerializableExtra on API 33 and above, and a cast that yields null on mismatch
     * below that.
     */
    inline fun <reified T : Serializable> Intent.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializableExtra(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializableExtra(key) as? T
        }

    inline fun <reified T : Serializable> Bundle.serializable(key: String): T? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            getSerializable(key) as? T
        }

    // Retoma procesos de mapa
    override fun onResume() {
        // Resumes the MapView together with the activity, as the manual lifecycle forwarding
        // requires.
        super.onResume()
        binding.fragmentMap.onResume()
    }

    override fun onPause() {
        super.onPause()
        binding.fragmentMap.onPause()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        binding.fragmentMap.onLowMemory()
    }

    // Función de la actividad para amiplicar el mapa
    private fun alternarAmpliacionMapa() {

        // beginDelayedTransition has to come before the layout changes so the weight and
        // visibility switch is animated.
        TransitionManager.beginDelayedTransition(binding.mainLlyListarBuses)



        // 2. Obtenemos referencias a los LayoutParams (Gravity/Weight)

        // Es vital que binding.rlMapa y binding.cardDatos estén dentro de un LinearLayout

        val paramsMapa = binding.rlMapa.layoutParams as LinearLayout.LayoutParams

        val paramsDatos = binding.cardDatos.layoutParams as LinearLayout.LayoutParams

        // Expanding gives the map all the weight and hides the card; restoring uses 0.45 / 0.55
        // and a negative bottom margin so the map slides under the card.
        if (!esMapaAmpliado) {

            // --- AMPLIAR MAPA ---
            paramsMapa.weight = 1.0f
            paramsDatos.weight = 0f

            binding.cardDatos.visibility = View.GONE

            paramsMapa.setMargins(0, 0, 0, 0)

            binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_cerrar_mapa)

            esMapaAmpliado = true

        } else {

            // --- RESTAURAR ---
            paramsMapa.weight = 0.45f
            paramsDatos.weight = 0.55f

            binding.cardDatos.visibility = View.VISIBLE

            // Convertir margen negativo de -10dp a pixeles
            val marginBottomNegativo = (-10 * resources.displayMetrics.density).toInt()

            paramsMapa.setMargins(0, 0, 0, marginBottomNegativo)

            binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_ampliar_mapa)

            esMapaAmpliado = false

        }



        // 3. Aplicar ajustes

        binding.rlMapa.layoutParams = paramsMapa

        binding.cardDatos.layoutParams = paramsDatos

    }

    /**
     * Asks for live positions of line numBus within the fixed box given by the four corner values,
     * with a limit of 50 journeys.
     */
    fun consultarBuses() {

        val parametros = JSONObject().apply {
            put("llLat", 3.7498) // Sur
            put("llLon", -74.4450) // Oeste
            put("urLat", 4.8324) // Norte
            put("urLon", -73.9978) // Este
            put("lines", numBus)
            put("maxJny", "50")
            put("positionMode", "CALC_REPORT")
        }

        // 2. Crear el Listener para la respuesta exitosa
        val listener = Response.Listener<JSONObject> { response ->
            processJourneyResponse(response)
        }

        // A 401 forces a session refresh and then repeats this same request once per poll. Any
        // other error leaves the screen.
        val errorListener = Response.ErrorListener { error ->
            if (error.networkResponse?.statusCode == 401) {
                // A second 401 in the same poll is ignored, so refreshing can't loop.
                if (reintentoToken) return@ErrorListener
                reintentoToken = true
                // El token expiró, intentamos refrescar
                refreshToken {
                    // Este código se ejecuta DESPUÉS de obtener el nuevo token
                    consultarBuses()
                }
            } else {
                mostrarAlgoSalioMal()
            }
        }

        // 4. Crear la petición, sobrescribiendo el método getHeaders()
        val jsonObjectRequest = object : JsonObjectRequest(
            Method.POST,
            "https://api.transit.example/api/RoutePlanner/RetrieveJourneyPos",
            parametros,
            listener,
            errorListener
        ) {

            // Clave para enviar JSON
            override fun getHeaders(): MutableMap<String, String> {

                // Same four headers that obtenerDatosServidor builds inline.
                return getMaasHeaders()


            }
        }

        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)

    }

    /**
     * Parses up to 50 journeys off the main thread and copies each one's fields into a LineaBus in
     * positional order, using empty strings and 0.0 when data is missing. On Main it replaces the
     * bus markers with at most ten of them, then hides the loading dialog.
     */
    private fun processJourneyResponse(response: JSONObject) {

        lifecycleScope.launch(Dispatchers.Default) {

            try {

                val gson = GsonBuilder().create()

                val journeyResponse = gson.fromJson(response.toString(), JourneyResponse::class.java)

                val buses = journeyResponse.data?.buses?.take(50)

                // No journeys returns here, leaving the current markers on the map.
                if (buses.isNullOrEmpty()) return@launch

                // Mapeamos cada viaje a LineaBus
                val busJourneys = buses.map { journey ->

                    val idlineaProduct = journey.tipo?.lineId ?: ""

                    val idViajeCompleto = journey.referencia?.referencia ?: ""

                    val numIndiceId = journey.tipo?.numero

                    val tipoBusLinea = journey.tipo?.tipo ?: ""

                    // Origin, destination, ETA, date and time are all read from the ends of the
                    // journey's stop list.
                    val origenLinea = journey.paradas?.paradas?.firstOrNull()?.nombre ?: ""

                    val destinoLinea = journey.paradas?.paradas?.lastOrNull()?.nombre ?: ""

                    val eta = journey.paradas?.paradas?.firstOrNull()?.duracion ?: ""

                    val gpsLat = journey.latitud ?: 0.0

                    val gpsLng = journey.longitud ?: 0.0

                    // Extraemos fecha y hora directamente desde la primera parada
                    val fecha = journey.paradas?.paradas?.firstOrNull()?.fechaSalida
                    val hora = journey.paradas?.paradas?.firstOrNull()?.horaSalida

                    LineaBus(
                        idlineaProduct,
                        idViajeCompleto,
                        numIndiceId,
                        tipoBusLinea,
                        origenLinea,
                        destinoLinea,
                        eta,
                        gpsLat,
                        gpsLng,
                        fecha,
                        hora
                    )

                }

                // Nothing is removed from the map until mapping has finished, so a parse failure
                // leaves the old markers in place.
                if (busJourneys.isNullOrEmpty()) return@launch

                withContext(Dispatchers.Main) {


                    busMarkers.forEach { it.remove() }
                    busMarkers.clear()


                    busJourneys.take(10).forEach { bus ->

                        val lat = bus.latitud
                        val lon = bus.longitud

                        // Same tipoBus filter as dibujarMarcadoresBuses, applied to the journey
                        // type.
                        val esTransmi= bus.tipoBus?.contains("transmi",true) == true && tipoBus == 1

                        val esZonal= bus.tipoBus?.contains("zonal",true) == true && tipoBus == 2

                        // Solo mostramos si tiene posición válida y cumple con tu filtro visual


                        if (lat != latEstacion && lon != lonEstacion && (esTransmi || esZonal)) {

                            val pos = LatLng(lat, lon)

                            val numBusMarker= bus.numeroBus?: ""


                            // Si el tipo de bus contiene la palabra Transmil

                            val icon = if (bus.tipoBus?.contains("Transmil",true) == true) {

                                Utils.obtenerBusNumero(
                                    this@ListarBuses,
                                    numBusMarker,
                                    1
                                )

                            } else {
                                Utils.obtenerBusNumero(
                                    this@ListarBuses,
                                    numBusMarker,
                                    2
                                )

                            }
                            val marker = mapa.addMarker(
                                MarkerOptions()
                                    .position(pos)
                                    .icon(icon)
                                    .title(bus.numeroBus)
                            )

                            // 5. Guardamos la referencia para poder borrarlo en la siguiente vuelta

                            marker?.let {  busMarkers.add(it) }

                        }

                    }

                    Utils.ocultarDialogoCargando(this@ListarBuses)

                }

            } catch (e: Exception) {

                // A failure here only hides the dialog; unlike procesarRespuesta it does not leave
                // the screen.
                withContext(Dispatchers.Main) {

                    Utils.ocultarDialogoCargando(this@ListarBuses)

                }

            }

        }
    }

    /**
     * Forces a new Cognito session through Amplify and stores the new id and access tokens in
     * Model, using empty strings when they are missing. Callbacks go through runOnUiThread, so
     * onSuccess and the error screen run on the main thread. A signed-out result or a fetch error
     * opens the error screen.
     */
    private fun refreshToken(onSuccess: () -> Unit) {
        val options = AuthFetchSessionOptions.builder().forceRefresh(true).build()
        Amplify.Auth.fetchAuthSession(options, { result ->
            if (result.isSignedIn) {

                // The cast assumes the Cognito auth plugin is the one configured.
                val session = result as AWSCognitoAuthSession

                Model.idToken = session.userPoolTokensResult.value?.idToken ?: ""

                Model.accesToken = session.userPoolTokensResult.value?.accessToken ?: ""

                // Volvemos al hilo principal para ejecutar la API
                runOnUiThread { onSuccess() }

            } else {

                runOnUiThread { mostrarAlgoSalioMal() }

            }

        }, { error ->

            runOnUiThread { mostrarAlgoSalioMal() }

        })
    }

    /**
     * Builds a new map on each call, so Authorization always carries the token Model holds at send
     * time, including one just refreshed.
     */
    fun getMaasHeaders(): MutableMap<String, String> {

        return HashMap<String, String>().apply {

            put("Content-Type", "application/json")

            put("Localization", "Bogota")

            put("Authorization", Model.accesToken)

            put("Firmware", Model.firmware)

        }

    }

}
