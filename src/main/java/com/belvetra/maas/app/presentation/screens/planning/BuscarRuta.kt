/*
 * Shows buses on a map and in a list: either the buses near the user's position, refreshed on a
 * timer, or the buses on the routes matching text typed in the search field. Once the map is
 * ready, onMapReady centres the camera and starts the polling loop, which calls consultarBuses and
 * then processJourneyResponse, which feeds pintarBusesCercanos. Typing is debounced into
 * consultarLinea, which calls consultarLineasDetalle and then processJourneyResponse, which feeds
 * pintarBuses. The enConsulta, reintentoToken, primeraConsulta and busesMarkers fields are shared
 * across these paths. On a first 401, each request refreshes the token once through Amplify and
 * repeats itself.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ConsultaRutaResponse
import com.belvetra.maas.app.data.models.classResponseObject.JourneyResponse
import com.belvetra.maas.app.databinding.ActivityBuscarRutaBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterRutaBus
import com.belvetra.maas.app.presentation.screens.planning.adapters.BusTiempo
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.Utils
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.sin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.osmdroid.util.BoundingBox

class BuscarRuta : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityBuscarRutaBinding

    private lateinit var mapa: GoogleMap

    /**
     * Pending debounce job for the search text; each new keystroke cancels it before a new one is
     * launched.
     */
    private var threadBuscador: Job? = null
    /**
     * Polling loop for nearby buses, started in onMapReady and cancelled in onDestroy.
     */
    private var threadBuses: Job? = null
    /**
     * True while a nearby-bus request is in flight, so the loop and consultarBuses never start a
     * second overlapping request.
     */
    private var enConsulta = false
    /**
     * Distance in km from the centre point to each side of the nearby-bus search box.
     */
    private val distanciaKm = 0.5
    private var esMapaAmpliado = false

    /**
     * Last nearby-bus result, reused to repaint the list when the search text is cleared without
     * issuing a new request.
     */
    internal var listaBuses = ArrayList<LineaBus>()
    internal var resultados = ArrayList<LineaBus>()

    /**
     * Model.tiempoBus multiplied by 1000 and used as a millisecond delay between polls, so a value
     * of 10 gives a 10000 ms wait.
     */
    private val tiempoConsulta by lazy { (Model.tiempoBus * 1000).toLong() }
    private val zoomUsuario = 16.0f

    /**
     * Markers currently on the map, kept so each repaint can remove the previous ones before
     * adding new ones.
     */
    private val busesMarkers = mutableListOf<Marker>()

    /**
     * Stays true until the first nearby request succeeds; only errors before that point open the
     * error screen, and later polling errors are ignored.
     */
    private var primeraConsulta = true
    /**
     * Shared by all three requests: set on the first 401 so that only one token refresh and retry
     * happens, and reset to false before each new user-initiated or polled query.
     */
    private var reintentoToken = false

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityBuscarRutaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()

        setupEdgeToEdge()
        setupButtons()
        setupSearch()

        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)
        // The loading dialog stays up until pintarBuses hides it after a delay or mostrarSinRutas
        // hides it.
        Utils.mostrarDialogCargando(this, "", 1)

        // Back first collapses an expanded map and only closes the screen when the map is already
        // at normal size.
        onBackPressedDispatcher.addCallback(this) {
            if (esMapaAmpliado) {
                revertirMapa()
            } else {
                finish()
            }
        }
    }

    private fun setupButtons() {
        binding.btnMiUbicacion.setOnClickListener { mostrarUbicacionUsuario() }
        binding.btnBack.setOnClickListener { finish() }
        binding.btnBorrarTexto.setOnClickListener { binding.edPlace.setText("") }
        binding.btnAmpliarMapa.setOnClickListener { toggleMapaAmpliado() }
    }

    private fun setupSearch() {
        binding.edPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Cancelling first means only the last text typed within the wait window reaches
            // consultarLinea.
            override fun afterTextChanged(s: Editable?) {
                threadBuscador?.cancel()
                val query = s?.toString() ?: ""
                if (query.isNotEmpty()) {
                    binding.btnBorrarTexto.visibility = View.VISIBLE
                    // Debounce: wait before querying so each keystroke does not fire a request
                    threadBuscador = lifecycleScope.launch {
                        delay((Model.tiempoEsperaConsulta * 1000).toLong())
                        reintentoToken = false
                        consultarLinea(query)
                        Utils.clearCacheIconos()
                    }
                } else {
                    // Empty text repaints the cached nearby list instead of querying, which also
                    // recentres the camera through pintarBuses.
                    binding.btnBorrarTexto.visibility = View.INVISIBLE
                    pintarBusesCercanos(listaBuses)
                }
            }
        })

        // Done hides the keyboard and returns true to consume the action; other actions fall
        // through to default handling.
        binding.edPlace.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == android.view.inputmethod.EditorInfo.IME_ACTION_DONE) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(v.windowToken, 0)
                true
            } else false
        }
    }

    // Periodically refreshes nearby buses while the search field is empty
    private fun iniciarContador() {
        threadBuses?.cancel()
        threadBuses = lifecycleScope.launch {
            while (isActive) {
                // Polls only while the search field is empty, so nearby results never overwrite
                // search results on screen.
                if (binding.edPlace.text.isNullOrEmpty() && !enConsulta) {
                    reintentoToken = false
                    consultarBuses()
                }
                delay(tiempoConsulta)
            }
        }
    }

    /**
     * The Authorization value is read from Model on every call, so a request rebuilt after
     * refreshToken carries the new access token.
     */
    internal fun getMaasHeaders(): Map<String, String> = mapOf(
        "Content-Type" to "application/json",
        "Localization" to "Bogota",
        "Authorization" to Model.accesToken,
        "Firmware" to Model.firmware
    )

    /**
     * Forces a new Cognito session fetch and stores the id and access tokens in Model, using an
     * empty string when a token is absent. onSuccess runs on the UI thread. A signed-out result or
     * a fetch error opens the error screen instead.
     */
    private fun refreshToken(onSuccess: () -> Unit) {
        val options = AuthFetchSessionOptions.builder()
            .forceRefresh(true)
            .build()
        Amplify.Auth.fetchAuthSession(
            options,
            { result ->
                if (result.isSignedIn) {
                    val session = result as AWSCognitoAuthSession
                    Model.idToken = session.userPoolTokensResult.value?.idToken ?: ""
                    Model.accesToken = session.userPoolTokensResult.value?.accessToken ?: ""
                    runOnUiThread { onSuccess() }
                } else {
                    runOnUiThread { mostrarAlgosalioMal() }
                }
            },
            { runOnUiThread { mostrarAlgosalioMal() } }
        )
    }

    /**
     * Queries bus positions in a box around the user, or around the fallback start coordinates
     * when HomePlanning.inBogota is false, and hands the response to processJourneyResponse as
     * nearby results.
     */
    fun consultarBuses() {
        if (enConsulta) return
        enConsulta = true
        val box = calculateBoundingBox(
            if (HomePlanning.inBogota) Model.lat else Model.LATITUD_INICIO,
            if (HomePlanning.inBogota) Model.long else Model.LONGITUD_INICIO
        )

        val objectBody = JSONObject().apply {
            put("llLat", box.latNorth)
            put("llLon", box.latSouth)
            put("urLat", box.lonEast)
            put("urLon", box.lonWest)
            // Requests at most 50 journeys; processJourneyResponse later keeps at most 100 of
            // whatever comes back.
            put("maxJny", "50")
            put("positionMode", "CALC_REPORT")
        }

        val request = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.maas.example/api/RoutePlanner/RetrieveJourneyPos",
            objectBody,
            Response.Listener { response ->
                enConsulta = false
                primeraConsulta = false
                processJourneyResponse(response, isCercanos = true)
            },
            Response.ErrorListener { error ->
                enConsulta = false
                // A 401 refreshes the token once and repeats the call; enConsulta is already false
                // here, so the repeated call is not blocked by the guard.
                if (error.networkResponse?.statusCode == 401 && !reintentoToken) {
                    reintentoToken = true
                    refreshToken { consultarBuses() }
                } else if (primeraConsulta) mostrarAlgosalioMal()
            }
        ) {
            override fun getHeaders() = getMaasHeaders()
        }
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Looks up routes whose description matches the text, keeps only entries that have a route id,
     * removes duplicates and then fetches live positions for the remaining lines.
     */
    fun consultarLinea(texto: String) {
        val objectBody = JSONObject().apply {
            put("route_description", texto)
            put("route_type", 3)
            put("maxNum", "50")
        }

        val request = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.maas.example/api/RoutePlanner/RetrieveAgencyRoutesGtfs",
            objectBody,
            Response.Listener { response ->
                val consulta = GsonBuilder().create().fromJson(response.toString(), ConsultaRutaResponse::class.java)
                val lista = ArrayList<LineaBus>()

                consulta?.listaRutas?.forEach { item ->
                    item.ruta?.idRuta?.let { id ->
                        lista.add(LineaBus(id, null, item.ruta?.numeroRuta, item.tipo, null, null, null, 0.0, 0.0, null, null))
                    }
                }

                if (lista.isNotEmpty()) {
                    // Keep one entry per (number, type) pair
                    val filtrados = HashSet<Pair<String, String>>()
                    val resultadosUnicos = ArrayList(lista.filter { linea ->
                        val key = linea.numeroBus?.trim()?.uppercase() ?: ""
                        val tipo = linea.tipoBus?.trim()?.uppercase() ?: ""
                        filtrados.add(Pair(key, tipo))
                    })
                    consultarLineasDetalle(resultadosUnicos)
                } else {
                    mostrarSinRutas()
                }
            },
            Response.ErrorListener { error ->
                if (error.networkResponse?.statusCode == 401 && !reintentoToken) {
                    reintentoToken = true
                    refreshToken { consultarLinea(texto) }
                } else {
                    mostrarSinRutas()
                }
            }
        ) {
            override fun getHeaders() = getMaasHeaders()
        }
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Fetches live positions for the given line numbers inside a fixed box and shows them as
     * search results, not as nearby buses.
     */
    fun consultarLineasDetalle(lista: ArrayList<LineaBus>) {
        // Lines are joined by commas, and a null number becomes an empty entry, so numbers B1,
        // null and C2 give "B1,,C2".
        val codigos = lista.joinToString(",") { it.numeroBus ?: "" }
        val objectBody = JSONObject().apply {
            put("llLat", 3.7498); put("llLon", -74.445)
            put("urLat", 4.8324); put("urLon", -73.9978)
            // Allows 15 journeys per line, so 3 lines request up to 45.
            put("maxJny", lista.size * 15)
            put("lines", codigos)
            put("positionMode", "CALC_REPORT")
        }

        val request = object : JsonObjectRequest(
            Request.Method.POST,
            "https://api.maas.example/api/RoutePlanner/RetrieveJourneyPos",
            objectBody,
            Response.Listener { processJourneyResponse(it, isCercanos = false) },
            Response.ErrorListener { if (it.networkResponse?.statusCode == 401 && !reintentoToken) { reintentoToken = true; refreshToken { consultarLineasDetalle(lista) } } else mostrarSinRutas() }
        ) {
            override fun getHeaders() = getMaasHeaders()
        }
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    /**
     * Gson parsing and mapping run on Dispatchers.Default, and only the list assignment and
     * painting switch back to Main. If data or buses is null, the coroutine ends without painting
     * or hiding the dialog. Any exception shows the empty-results state.
     */
    private fun processJourneyResponse(response: JSONObject, isCercanos: Boolean) {
        lifecycleScope.launch(Dispatchers.Default) {
            try {
                val gson = GsonBuilder().create()
                val journeyResponse = gson.fromJson(response.toString(), JourneyResponse::class.java)

                // Missing text fields become "" and missing coordinates become 0.0; departure data
                // comes from the first stop and the destination from the last.
                val list = journeyResponse.data?.buses?.take(100)?.map { bus ->
                    LineaBus(
                        bus.tipo?.lineId ?: "",
                        bus.referencia?.referencia ?: "",
                        bus.tipo?.numero,
                        bus.tipo?.tipo ?: "",
                        bus.paradas?.paradas?.firstOrNull()?.nombre ?: "",
                        bus.paradas?.paradas?.lastOrNull()?.nombre ?: "",
                        bus.paradas?.paradas?.firstOrNull()?.duracion ?: "",
                        bus.latitud ?: 0.0,
                        bus.longitud ?: 0.0,
                        bus.paradas?.paradas?.firstOrNull()?.fechaSalida,
                        bus.paradas?.paradas?.firstOrNull()?.horaSalida
                    )
                } ?: return@launch

                // Keeps one bus per number and type, compared after trim and uppercase; a null
                // number or type appears as "null" in the key, so all such buses share one entry.
                val finales = list.distinctBy { linea ->
                    "${linea.numeroBus?.trim()?.uppercase()}-${linea.tipoBus?.trim()?.uppercase()}"
                }

                withContext(Dispatchers.Main) {
                    if (isCercanos) {
                        listaBuses = ArrayList(finales)
                        pintarBusesCercanos(listaBuses)
                    } else {
                        resultados = ArrayList(finales)
                        pintarBuses(resultados, false)
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { mostrarSinRutas() }
            }
        }
    }

    // Sorts buses by minutes until departure; unknown or unparsable times go last (999)
    private fun ordenarLista(lista: ArrayList<LineaBus>): ArrayList<LineaBus> {
        // SimpleDateFormat is created per call because instances are not thread-safe.
        val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        return ArrayList(lista.map { bus ->
            val minutos = try {
                if (!bus.fechaSalida.isNullOrEmpty() && !bus.horaSalida.isNullOrEmpty()) {
                    val date = inputFormat.parse(bus.fechaSalida + " " + bus.horaSalida)!!
                    // The helper's text has " min" stripped and is parsed as an integer, so "7
                    // min" gives 7, while any other shape such as "1 h" gives 999.
                    val diff = Utils.calcularDiferenciaFechas(date).replace(" min", "")
                    diff.toIntOrNull() ?: 999
                } else 999
            } catch (e: Exception) { 999 }
            BusTiempo(bus, minutos)
        }.sortedBy { it.tiempo }.map { it.bus })
    }

    /**
     * Replaces the list adapter and the map markers with the sorted buses. Search results also
     * move the camera to the first bus, while nearby results recentre on the user or the fallback
     * point. mapa must already be set, which holds for polled calls because the loop starts in
     * onMapReady.
     */
    internal fun pintarBuses(lista: ArrayList<LineaBus>, esCerca: Boolean) {
        // An empty list only hides the list and the dialog, so markers from the previous paint
        // stay on the map.
        if (lista.isEmpty()) { mostrarSinRutas(); return }
        val ordenados = ordenarLista(lista)
        binding.rvRutaBus.visibility = View.VISIBLE
        binding.rvRutaBus.layoutManager = LinearLayoutManager(this)
        binding.rvRutaBus.adapter = AdapterRutaBus(ordenados, this)

        busesMarkers.forEach { it.remove() }
        busesMarkers.clear()

        // Only the 10 soonest buses get markers; a bus without a number is skipped but still takes
        // one of the 10 slots.
        ordenados.take(10).forEach { bus ->
            val numero = bus.numeroBus ?: return@forEach
            // Variant 1 of the icon is used when the type contains "Transmil" ignoring case, and
            // variant 2 otherwise.
            val icon = if (bus.tipoBus?.contains("Transmil", true) == true) {
                Utils.obtenerBusNumero(this, numero, 1)
            } else {
                Utils.obtenerBusNumero(this, numero, 2)
            }
            val marker = mapa.addMarker(
                MarkerOptions()
                    .position(LatLng(bus.latitud, bus.longitud))
                    .icon(icon)
            )
            if (marker != null) busesMarkers.add(marker)
        }

        if (!esCerca && ordenados.isNotEmpty()) {
            val pos = LatLng(ordenados[0].latitud, ordenados[0].longitud)
            // Zoom 12 is wider than the user zoom of 16, so more of the matching route is visible.
            mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, 12.0f))
        }
        lifecycleScope.launch {
            // The dialog is hidden 1.5 s after painting rather than immediately.
            delay(1500)
            Utils.ocultarDialogoCargando(this@BuscarRuta)
        }
        if (esCerca) if (HomePlanning.inBogota) mostrarUbicacionUsuario() else mostrarMapaBogota()
    }

    internal fun pintarBusesCercanos(lista: ArrayList<LineaBus>) = pintarBuses(lista, true)

    /**
     * Expanding gives the map all the weight (1 against 0), hides the data card and drops the
     * negative margins; a second tap restores the layout through revertirMapa.
     */
    private fun toggleMapaAmpliado() {
        val mapParams = binding.rlMapa.layoutParams as LinearLayout.LayoutParams
        val cardParams = binding.cardDatos.layoutParams as LinearLayout.LayoutParams
        if (!esMapaAmpliado) {
            mapParams.weight = 1.0f
            cardParams.weight = 0.0f
            binding.cardDatos.visibility = View.GONE
            mapParams.setMargins(0, 0, 0, 0)
            binding.imgAmpliarOcultar.setImageResource(com.belvetra.maas.app.R.drawable.icono_cerrar_mapa)
            esMapaAmpliado = !esMapaAmpliado
            binding.rlMapa.layoutParams = mapParams
            binding.cardDatos.layoutParams = cardParams
        } else {
            revertirMapa()
        }
    }

    private fun revertirMapa() {
        val mapParams = binding.rlMapa.layoutParams as LinearLayout.LayoutParams
        val cardParams = binding.cardDatos.layoutParams as LinearLayout.LayoutParams
        mapParams.weight = 0.45f
        cardParams.weight = 0.55f
        binding.cardDatos.visibility = View.VISIBLE
        // Pulls the map 20 dp into its neighbours, which is -60 px on a density-3 screen, to
        // restore the overlap with the card.
        val marginPx = (-20 * resources.displayMetrics.density).toInt()
        mapParams.setMargins(0, marginPx, 0, marginPx)
        binding.imgAmpliarOcultar.setImageResource(com.belvetra.maas.app.R.drawable.icono_ampliar_mapa)
        esMapaAmpliado = false
        // Layout params must be reassigned for the changed weights and margins to take effect.
        binding.rlMapa.layoutParams = mapParams
        binding.cardDatos.layoutParams = cardParams
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap
        googleMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMapToolbarEnabled = false
        }
        // Centres the camera before the first poll so the first nearby paint lands on the right
        // area.
        if (HomePlanning.inBogota) mostrarUbicacionUsuario() else mostrarMapaBogota()
        iniciarContador()
    }

    /**
     * Besides moving the camera, this sets the shared in-Bogota flags of HomePlanning and
     * ActivityBuscarLugares to true and publishes the user's position as HomePlanning.place. It
     * therefore also changes where later consultarBuses calls search.
     */
    fun mostrarUbicacionUsuario() {
        HomePlanning.inBogota = true
        ActivityBuscarLugares.enBogota = true
        binding.btnMiUbicacion.visibility = View.VISIBLE
        // The blue dot is enabled only when fine location is granted; the built-in location button
        // stays off because btnMiUbicacion replaces it.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mapa.isMyLocationEnabled = true
            mapa.uiSettings.isMyLocationButtonEnabled = false
        }

        val userLocation = LatLng(Model.lat, Model.long)
        mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(userLocation, zoomUsuario))

        HomePlanning.place = Place("00", "00", "Mi Ubicación", Model.direccionUsuario, Model.lat, Model.long, "map", null, "")
    }

    /**
     * Clears the shared flags and hides the location button, so later nearby queries centre on the
     * fallback start coordinates instead of Model.lat and Model.long.
     */
    private fun mostrarMapaBogota() {
        binding.btnMiUbicacion.visibility = View.GONE
        HomePlanning.inBogota = false
        ActivityBuscarLugares.enBogota = false

        val bogota = LatLng(Model.LATITUD_INICIO, Model.LONGITUD_INICIO)
        mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(bogota, zoomUsuario))
    }

    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLlyBuscarRuta) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = systemBars.left, top = 0, right = systemBars.right, bottom = systemBars.bottom)
            // Keep content above the keyboard when it is shown
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            // Takes the larger of the system bar and the keyboard, so a 48 px bar with an 800 px
            // keyboard pads 800 px, and closing the keyboard returns it to 48 px.
            binding.mainLlyBuscarRuta.updatePadding(bottom = max(systemBars.bottom, imeBottom))
            insets
        }
        WindowCompat.getInsetsController(window, window.decorView).apply { isAppearanceLightStatusBars = true }
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentMap.onResume()
    }

    override fun onPause() {
        binding.fragmentMap.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        threadBuses?.cancel()
        threadBuscador?.cancel()
        // The MapView hosted in the layout has to get lifecycle calls forwarded by hand in
        // onCreate, onResume, onPause and onDestroy.
        binding.fragmentMap.onDestroy()
        super.onDestroy()
    }

    private fun mostrarAlgosalioMal() {
        // Opens the error screen and closes this one, leaving the user no way back to the map.
        startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
        finish()
    }

    internal fun mostrarSinRutas() {
        binding.rvRutaBus.visibility = View.GONE
        Utils.ocultarDialogoCargando(this)
    }

    // Box of distanciaKm around the point, using destination-point formulas on a sphere of Earth's radius
    private fun calculateBoundingBox(lat: Double, lon: Double): BoundingBox {
        // With d = 0.5 / 6371 ≈ 7.85e-5 rad ≈ 0.0045°, latMax and latMin come out as lat ±
        // 0.0045°. The longitude offsets are that amount divided by roughly cos(lat), giving about
        // ± 0.0045° near lat 4.6.
        val R = 6371.0
        val d = distanciaKm / R
        val latR = Math.toRadians(lat); val lonR = Math.toRadians(lon)
        val latMax = Math.toDegrees(asin(sin(latR) * cos(d) + cos(latR) * sin(d) * cos(0.0)))
        val latMin = Math.toDegrees(asin(sin(latR) * cos(d) + cos(latR) * sin(d) * cos(Math.PI)))
        val lonMax = Math.toDegrees(lonR + atan2(sin(d) * sin(Math.PI/2) * cos(latR), cos(d) - sin(latR) * sin(Math.toRadians(latMax))))
        val lonMin = Math.toDegrees(lonR + atan2(sin(d) * sin(3*Math.PI/2) * cos(latR), cos(d) - sin(latR) * sin(Math.toRadians(latMax))))
        return BoundingBox(latMin, latMax, lonMin, lonMax)
    }
}
