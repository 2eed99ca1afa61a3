/*
 * Shows a map screen for finding transit stations and stops, with a search box, a result list and
 * map markers, and opens an arrivals screen when a marker is tapped. The map arrives
 * asynchronously in onMapReady. That method installs the marker and map click handlers and then
 * calls iniCiarMapa, which starts reverse geocoding and wires every button and the search box, so
 * no user input is handled before the map exists. Typed text triggers a debounced name search,
 * while an empty box triggers a nearby search around either the user's position or the fixed start
 * coordinates, chosen by HomePlanning.inBogota. Both searches read isEstacion to pick the
 * "sattributes" value, and their results flow into listaEstaciones or resultados, the adapter and
 * mostrarEstaciones. Network errors, and arrival responses that are empty or can't be read, end in
 * mostrarAlgoSalioMal, which finishes this activity.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import android.widget.TextView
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
import com.android.volley.Response
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ArrivalsResponse
import com.belvetra.maas.app.data.models.classResponseObject.Bus
import com.belvetra.maas.app.data.models.classResponseObject.BusE
import com.belvetra.maas.app.data.models.classResponseObject.BuscarEstacionesResponse
import com.belvetra.maas.app.data.models.classResponseObject.Parada2
import com.belvetra.maas.app.data.models.classResponseObject.SearchPlaceReponse
import com.belvetra.maas.app.databinding.ActivityEstacionesBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterEstaciones
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Implements OnMapReadyCallback so that getMapAsync in onCreate delivers the GoogleMap to
 * onMapReady, where the rest of the screen's setup continues.
 */
class ActivityEstaciones : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Markers whose remove() is called in mostrarSinResultado to clear pins from the map when a
     * search yields nothing.
     */
    var estaciones: MutableList<Marker> = ArrayList()
    internal lateinit var binding: ActivityEstacionesBinding
    internal var adaptadorEstaciones: AdapterEstaciones? = null
    /**
     * Replaced with a fresh list at the start of each successful nearby-search response;
     * obtenerHoraLlegada searches only this list when it matches a tapped marker's identificador
     * to a Parada2.
     */
    internal var listaEstaciones = ArrayList<Parada2>()
    /**
     * The list last handed to the adapter by mostrarResultados; mostrarSinResultado resets it to a
     * new empty list.
     */
    private var resultados = ArrayList<Parada2>()
    /**
     * Rebuilt from scratch on every name-search response before its entries are appended.
     */
    private var localizations = ArrayList<Parada2>()
    internal lateinit var mapa: GoogleMap
    /**
     * Main-looper handler used only for the search debounce; removeCallbacksAndMessages(null)
     * cancels any search still waiting to fire.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Selects the "sattributes" value sent by both consultarLugaresNombre and consultarEstaciones;
     * the two tab buttons set it and then immediately re-run the current search.
     */
    private var isEstacion = true
    /**
     * Zoom level used for every camera animation on this screen.
     */
    private val zoomUsuario = 14f
    private lateinit var mapView: MapView
    /**
     * True while the map fills the screen; the back callback checks it so that the first back
     * press collapses the map instead of finishing.
     */
    private var esMapaAmpliado = false

    /**
     * Orientation is requested before super.onCreate. The loading dialog opened here stays up
     * until a response path calls Utils.ocultarDialogoCargando. mapView.onCreate must receive the
     * saved bundle before getMapAsync is called.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityEstacionesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()
        Utils.mostrarDialogCargando(this, "", 1)
        mapView = binding.fragmentMap
        // MapView needs every lifecycle event forwarded to it by hand; the rest of the forwarding
        // is in onStart through onLowMemory below.
        mapView.onCreate(savedInstanceState)
        val mapFragment = mapView
        lifecycleScope.launch{
            mapFragment.getMapAsync(this@ActivityEstaciones)
        }
        // Posting the request until after the first layout pass lets the insets listener installed
        // by setupEdgeToEdge run once the root view is attached.
        binding.root.post {
            ViewCompat.requestApplyInsets(binding.root)
        }
    }

    /**
     * Called only from onMapReady, so the listeners set in botones, several of which touch mapa
     * directly, exist only after the map is assigned.
     */
    private fun iniCiarMapa() {
        validarLocalizacion()
        botones()
    }

    fun botones(){
        binding.edPlace.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {

            }

            // An empty box cancels any pending name search, asks for nearby stops and recenters
            // the map. Non-empty text restarts a timer of Model.tiempoEsperaConsulta seconds. For
            // example, with a value of 1, typing three letters within a second resets the 1000 ms
            // timer each time, so only one request is sent.
            override fun afterTextChanged(p0: Editable?) {
                if(p0 == null || p0.length == 0){
                    handler.removeCallbacksAndMessages(null)
                    // The branch is also entered when p0 is null; in that case the map is only
                    // recentered and no nearby query is sent.
                    if (p0 != null)
                        consultarEstaciones(HomePlanning.inBogota)
                    if(HomePlanning.inBogota)
                        mostrarUbicacionUsuario()
                    else
                        mostrarMapaBogota()
                    binding.btnBorrarTexto.visibility = View.INVISIBLE
                } else {
                    binding.btnBorrarTexto.visibility = View.VISIBLE
                    handler.removeCallbacksAndMessages(null)
                    // The Runnable calls p0.toString() when the delay elapses, so it sends the
                    // text as it reads at that moment.
                    handler.postDelayed({
                        consultarLugaresNombre(p0.toString())
                    }, (Model.tiempoEsperaConsulta*1000).toLong())
                }
            }
        })
        binding.btnMiUbicacion.setOnClickListener {
            mostrarUbicacionUsuario()
        }
        // Routing the header back button through the dispatcher makes it follow the same
        // collapse-or-finish rule as the system back gesture.
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // When the map is expanded, the collapse button's own click handler is reused so the
        // layout restore logic lives only in configurarBotonAmpliar.
        onBackPressedDispatcher.addCallback(this){
            if (esMapaAmpliado) {
                binding.btnAmpliarMapa.performClick()
            } else {
                finish()
            }
        }
        // Clearing the text fires afterTextChanged with an empty Editable, which hides this button
        // and runs the nearby search.
        binding.btnBorrarTexto.setOnClickListener {
            binding.edPlace.setText("")
        }
        // Switching tabs re-runs the current search at once, with no debounce, so the results
        // match the new isEstacion value.
        binding.btnEstaciones.setOnClickListener {
            isEstacion = true
            binding.btnParadero.setBackgroundColor(Color.parseColor("#F3F4FF"))
            binding.btnParadero.setTextColor(Color.parseColor("#262626"))
            binding.btnEstaciones.setBackgroundColor(Color.parseColor("#A3A8FF"))
            binding.btnEstaciones.setTextColor(Color.WHITE)
            if (binding.edPlace.text.toString().length > 0) {
                consultarLugaresNombre(binding.edPlace.text.toString())
            } else {
                consultarEstaciones(HomePlanning.inBogota)
            }
        }
        binding.btnParadero.setOnClickListener {
            isEstacion=false
            binding.btnEstaciones.setBackgroundColor(Color.parseColor("#F3F4FF"))
            binding.btnEstaciones.setTextColor(Color.parseColor("#262626"))
            binding.btnParadero.setBackgroundColor(Color.parseColor("#A3A8FF"))
            binding.btnParadero.setTextColor(Color.WHITE)
            if (binding.edPlace.text.toString().length > 0) {
                consultarLugaresNombre(binding.edPlace.text.toString())
            } else {
                consultarEstaciones(HomePlanning.inBogota)
            }
        }
        // The Done or Enter key only hides the keyboard and consumes the event; the search itself
        // is already driven by the text watcher.
        binding.edPlace.setOnEditorActionListener { textView: TextView, i: Int, keyEvent: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_DONE || keyEvent != null && keyEvent.keyCode == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN
            ) {
                val imm =
                    this@ActivityEstaciones.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(binding.edPlace.windowToken, 0)
                true
            } else {
                false
            }
        }
        configurarBotonAmpliar()
    }


    /**
     * Reverse-geocodes Model.lat/Model.long, asking for at most one address, on an IO coroutine.
     * On API 33 and above the result comes back through a listener, and onGeocode forwards it to
     * manejarResultadoDireccion. On older versions the blocking call is used and its result,
     * possibly null, is handed to ManejarResultadoDireccionTask on the main thread. A geocoder
     * error or any thrown exception runs ValidarLocalizacionNuloTask on the main thread.
     */
    private fun validarLocalizacion() {
        lifecycleScope.launch(Dispatchers.IO) {
            val geocoder = Geocoder(this@ActivityEstaciones, Locale.getDefault())

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(Model.lat, Model.long, 1, object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            manejarResultadoDireccion(addresses)
                        }

                        override fun onError(errorMessage: String?) {
                            lifecycleScope.launch(Dispatchers.Main) {
                                ValidarLocalizacionNuloTask(this@ActivityEstaciones).run()
                            }
                        }
                    })
                } else {
                    @Suppress("DEPRECATION")
                    val addresses = geocoder.getFromLocation(Model.lat, Model.long, 1)

                    withContext(Dispatchers.Main) {
                        ManejarResultadoDireccionTask(addresses, this@ActivityEstaciones).run()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ValidarLocalizacionNuloTask(this@ActivityEstaciones).run()
                }
            }

        }
    }

    /**
     * The geocode listener calls this, and it switches to the main dispatcher before running
     * ManejarResultadoDireccionTask.
     */
    internal fun manejarResultadoDireccion(addresses: List<Address>?) {
        lifecycleScope.launch(Dispatchers.Main) {
            ManejarResultadoDireccionTask(addresses, this@ActivityEstaciones).run()
        }
    }

    /**
     * Sets both shared flags to false so that later empty-box searches send
     * Model.LATITUD_INICIO/LONGITUD_INICIO as the origin. The camera moves only if mapa has
     * already been assigned.
     */
    fun mostrarMapaBogota() {
        HomePlanning.inBogota = false
        ActivityBuscarLugares.enBogota = false
        val bogota = LatLng(Model.LATITUD_INICIO, Model.LONGITUD_INICIO)

        runOnUiThread {
            if (this::mapa.isInitialized) {
                mapa.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(bogota, zoomUsuario)
                )
            }
        }
    }

    /**
     * Sets both shared flags to true and centers the map on Model.lat/Model.long. The uiSettings
     * and isMyLocationEnabled calls come before the isInitialized check, so this must run only
     * after onMapReady has assigned mapa.
     */
    fun mostrarUbicacionUsuario() {
        HomePlanning.inBogota = true
        ActivityBuscarLugares.enBogota = true
        binding.btnMiUbicacion.visibility = View.VISIBLE
        mapa.uiSettings.isMyLocationButtonEnabled = false
        // The negated pair of denials enables the blue dot when at least one location permission
        // is granted. For example, fine denied and coarse granted gives true && false = false, and
        // its negation, true, enables it.
        if (!(ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED &&
                    ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED)
        ) {
            mapa.isMyLocationEnabled = true
        }

        val usuario = LatLng(Model.lat, Model.long)

        runOnUiThread {
            if (this::mapa.isInitialized) {
                mapa.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(usuario, zoomUsuario)
                )
            }
        }
    }

    /**
     * Name search. The body asks for up to 20 matches of the typed input. Each returned address
     * that has paradas becomes a Parada2 whose bus list keeps only products with an operador. For
     * example, three products with one null operador yield two Bus entries. An empty result, or
     * any parsing exception such as one from the !! on data, goes to mostrarSinResultado.
     */
    fun consultarLugaresNombre(nombre: String) {
        val datos = JSONObject()
        try {
            datos.put("withProducts", "1")
            datos.put("type", "S")
            datos.put("maxNo", "20")
            datos.put("input", nombre)
            if(isEstacion)
                datos.put("sattributes", "l1")
            else
                datos.put("sattributes", "l0")
        } catch (e: Exception) {
            println("error")
        }

        val okListener = Response.Listener<JSONObject> {response ->
            if (response != null) {
                try {
                    val gson: Gson = GsonBuilder().create()
                    val serachplaceReponse: SearchPlaceReponse? = gson.fromJson(response.toString(), SearchPlaceReponse::class.java)
                    localizations = ArrayList()
                    if (serachplaceReponse!!.data!!.direcciones != null && !serachplaceReponse.data!!.direcciones!!.isEmpty()) {
                        for (adress in serachplaceReponse.data!!.direcciones!!) {
                            if (adress != null && adress.paradas != null) {
                                val paradaResponse = adress.paradas
                                // A missing isEstacion flag is treated as a plain stop, which
                                // later picks the non-station marker icon and the "zonal" type.
                                val esEstacion: Boolean = if (paradaResponse!!.isEstacion != null) paradaResponse.isEstacion!! else false
                                val listaBusesFinal: ArrayList<Bus> = ArrayList()
                                if(paradaResponse != null && paradaResponse.product != null && !paradaResponse.product!!.isEmpty()) {
                                    for (bus in paradaResponse.product!!) {
                                        if (bus.operador != null) {
                                            listaBusesFinal.add(
                                                Bus(
                                                    bus.numeroDeBus,
                                                    bus.operador!!.nombreL
                                                )
                                            )
                                        }
                                    }
                                }
                                val parada = Parada2(
                                    paradaResponse.nombre,
                                    paradaResponse.id,
                                    paradaResponse.id2,
                                    paradaResponse.latitud,
                                    paradaResponse.longitud,
                                    paradaResponse.tiempoEspera,
                                    listaBusesFinal,
                                    paradaResponse.listaId,
                                    esEstacion
                                )
                                localizations.add(parada)
                            }


                        } }
                    if (localizations.isEmpty()) {
                        mostrarSinResultado()
                    } else {
                        mostrarResultados(localizations)
                    }
                } catch (e: Exception) {
                    mostrarSinResultado()
                }
            }
        }
        // A 400 status is shown as "no results" and the screen stays open; every other status, and
        // failures with no network response, finish the activity through mostrarAlgoSalioMal.
        val errorListener = Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(this@ActivityEstaciones)
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                if(error!= null && error.networkResponse!= null && error.networkResponse.statusCode == 400)
                    mostrarSinResultado()
                else
                    mostrarAlgoSalioMal()
            }



        val lugaresREquest = ConsultarLugaresNombreRequest(datos, okListener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(lugaresREquest)
    }

    /**
     * Nearby search within "r" 1000 around either the fixed start coordinates or the user's
     * position, asking for at most 20 stops. Entries whose parada is null are skipped. An empty
     * list, a null response, missing data or a parse exception all lead to mostrarSinResultado.
     */
    fun consultarEstaciones(enBogota: Boolean) {
        val datos = JSONObject()
        try {
            if(!enBogota) {
                datos.put("originCoordLong", Model.LONGITUD_INICIO)
                datos.put("originCoordLat", Model.LATITUD_INICIO)
            }
            else {
                datos.put("originCoordLong", (Model.long))
                datos.put("originCoordLat", (Model.lat))
            }
            datos.put("maxNo", "20")
            datos.put("type", "S")
            datos.put("r", "1000")
            if(isEstacion)
                datos.put("sattributes", "l1")
            else
                datos.put("sattributes", "l0")
        } catch (e: Exception) {
            println("error")
        }

        val okListener = Response.Listener<JSONObject> { response ->
            if (response != null) {
                // Reset before parsing, so after a failed parse obtenerHoraLlegada finds no
                // stations until the next successful response.
                listaEstaciones = ArrayList()

                try {
                    val gson: Gson = GsonBuilder().create()
                    val respuestaServicio: BuscarEstacionesResponse =
                        gson.fromJson(response.toString(), BuscarEstacionesResponse::class.java)

                    if (respuestaServicio.data != null &&
                        respuestaServicio.data!!.paradas != null &&
                        !respuestaServicio.data!!.paradas!!.isEmpty()
                    ) {
                        for (info in respuestaServicio.data!!.paradas!!) {
                            if ((info.parada != null)) {
                                listaEstaciones.add(info.parada!!)
                            }
                        }

                        if (!listaEstaciones.isEmpty()) {
                            mostrarEstaciones(listaEstaciones)
                        } else {
                            mostrarSinResultado()
                        }
                    } else {
                        mostrarSinResultado()
                    }
                } catch (e: Exception) {
                    mostrarSinResultado()
                }
            } else {
                mostrarSinResultado()
            }
        }
        // Unlike the name search, no status code is treated as empty results here; any error
        // leaves the screen.
        val errorListener = Response.ErrorListener { error ->
            Utils.ocultarDialogoCargando(this@ActivityEstaciones)
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            mostrarAlgoSalioMal()        }

        val estacionesRequest = ConsultarEstacionesRequest(datos, okListener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(estacionesRequest)
    }

    /**
     * Hides the loading dialog, opens the intent built by Utils.somethingWrong with the shared
     * transition, and finishes this activity so back doesn't return here.
     */
    private fun mostrarAlgoSalioMal() {
        Utils.ocultarDialogoCargando(this@ActivityEstaciones)
        val intent = Utils.somethingWrong(this@ActivityEstaciones,"login",true)
        startActivity(intent, Utils.getAnimation(this))
        finish()
    }

    /**
     * Builds marker options and their tag data on Dispatchers.Default, choosing the icon from
     * isEstacion. It then hands the list to MostrarEstacionesTask on the main thread, where map
     * objects may be touched. Entries without both coordinates are skipped.
     */
    private fun mostrarEstaciones(estaciones: java.util.ArrayList<Parada2>) {
        if (estaciones.isEmpty()) {
            mostrarError()
        } else {
            lifecycleScope.launch(Dispatchers.Default) {
               val iconoTransmi = Utils.obtenerIconoTransmi(this@ActivityEstaciones)
               val iconoSitp = Utils.obtenerIconoSitp(this@ActivityEstaciones)

                val listaMarcadores = ArrayList<EstacionAtributo>()

                for (estacion in estaciones) {
                    if (estacion.lat == null || estacion.long == null) continue

                    val pos = LatLng(estacion.lat!!, estacion.long!!)

                    val markerOptions = MarkerOptions()
                        .position(pos)
                        .icon(if (estacion.isEstacion == true) iconoTransmi else iconoSitp)

                    // Joins bus numbers for the tag; for example, buses "1" and "B12" become "1,
                    // B12", and a null list becomes an empty string.
                    val buses = estacion.buses
                        ?.joinToString(", ") { it.numeroBus } ?: ""

                    // These keys are the ones onMarkerClick reads back. "click" set to true is
                    // what makes a tap open arrivals rather than the "select a station" snackbar.
                    val extraData = mutableMapOf<String, Any?>(
                        "id" to (estacion.extId ?: ""),
                        "nombre" to estacion.nombre,
                        "tipo" to if (estacion.isEstacion == true) "transmilenio" else "zonal",
                        "idEstacion" to Utils.obtenerIdEstacion(estacion.idRuta),
                        "buses" to buses,
                        "latitud" to estacion.lat!!,
                        "longitud" to estacion.long!!,
                        "identificador" to (estacion.id ?: ""),
                        "click" to true
                    )

                    listaMarcadores.add(EstacionAtributo(markerOptions, extraData))
                }

                withContext(Dispatchers.Main) {
                    MostrarEstacionesTask(this@ActivityEstaciones, listaMarcadores, estaciones).run()
                }

            }
        }
    }

    /**
     * Same exit as mostrarAlgoSalioMal but started without the transition animation; it is reached
     * when mostrarEstaciones receives an empty list.
     */
    fun mostrarError() {
        Utils.ocultarDialogoCargando(this)
        startActivity(
            Utils.somethingWrong(this, "login", true)
        )
        finish()
    }

    /**
     * Runs on the main dispatcher. It stores the list, installs a new adapter, and after the
     * RecyclerView's next layout pass moves the camera to the first result. mostrarEstaciones is
     * called right away and does not wait for that post.
     */
    fun mostrarResultados(lugares: ArrayList<Parada2>?) {
        if (lugares.isNullOrEmpty())
            mostrarSinResultado()
        else {
            lifecycleScope.launch(Dispatchers.Main) {
                resultados = lugares
                adaptadorEstaciones = AdapterEstaciones(lugares, this@ActivityEstaciones)
                with(binding.rvEstaciones) {
                    layoutManager = LinearLayoutManager(this@ActivityEstaciones)
                    adapter = adaptadorEstaciones
                    // lugares[0] is safe inside this Runnable because the empty case was handled
                    // before the coroutine was launched.
                    post {
                        requestLayout()
                        val primera = lugares[0]
                        if (primera.lat != null && primera.long != null) {
                            if (this@ActivityEstaciones::mapa.isInitialized) {
                                mapa.animateCamera(
                                    CameraUpdateFactory.newLatLngZoom(
                                        LatLng(primera.lat!!, primera.long!!), zoomUsuario
                                    )
                                )
                            }
                        }
                    }
                    mostrarEstaciones(lugares)
                }
            }
        }
    }

    /**
     * The MapView forwarding starts here and continues in the overrides below; onPause, onStop and
     * onDestroy notify mapView before calling super, which is the reverse of the start-up order.
     */
    override fun onStart() {
        super.onStart()
        mapView.onStart()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        mapView.onPause()
        super.onPause()
    }

    override fun onStop() {
        mapView.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        mapView.onDestroy()
        super.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView.onLowMemory()
    }

    /**
     * Stores the access token and the current coordinates from Model into the saved-state bundle.
     */
    override fun onSaveInstanceState(outState: Bundle)  {
        super.onSaveInstanceState(outState)
        outState.putString("token", Model.accesToken)
        outState.putDouble("lat", Model.lat)
        outState.putDouble("lon", Model.long)
    }


    /**
     * Forwards marker data to obtenerHoraLlegada, whose parameter order differs: id, type, station
     * id, then name, coordinates and identifier.
     */
    fun mostrarInfoEstacion(nombre: String, id: String, tipo: String, idEst: String, latitud: String, longitud: String, ident:String) {
        obtenerHoraLlegada(id,tipo, idEst,nombre,latitud,longitud,ident)
    }

    /**
     * Posted to the UI thread; shown for plain map taps and for markers whose "click" flag isn't
     * true.
     */
    fun mostrarErrorEstacion() {
        runOnUiThread {
            UiUtils.mostrarSnackBarSuperiorNuevoIcono(binding.mainLlyActivityEstaciones,this, "Debes seleccionar una estación o parada", false)
        }

    }

    /**
     * Requests up to 50 arrivals for stop id with Type "ARR". An empty bus list or any exception
     * finishes the screen. Otherwise tipo is 1 when tipe contains "transmil" regardless of case
     * and 2 otherwise, so "transmilenio" gives 1 and "zonal" gives 2. Each bus gets a wait time in
     * minutes, and the whole list is passed to ListarBuses.
     */
    fun obtenerHoraLlegada(id: String, tipe:String, idEstacion: String,nombre: String, lat:String, lon:String, ident:String) {
        Utils.mostrarDialogCargando(this, "", 1)

        val datos = JSONObject()
        try {
            datos.put("id", id)
            datos.put("maxJourneys", 50)
            datos.put("Type", "ARR")
        } catch (e: Exception) {
        }

        val okListener = Response.Listener<JSONObject> {response ->
            if (response != null) {
                try {
                    var listaBuses= mutableListOf<BusE>()
                    val gson: Gson = GsonBuilder().create()
                    val respuestaServicio: ArrivalsResponse? = gson.fromJson(response.toString(), ArrivalsResponse::class.java)
                    if (respuestaServicio != null && respuestaServicio.data!= null && respuestaServicio.data!!.listaBuses != null && !respuestaServicio.data!!.listaBuses!!.isEmpty())
                        listaBuses= respuestaServicio.data!!.listaBuses!!

                    if(listaBuses.isEmpty())
                        mostrarAlgoSalioMal()
                    else {
                        val tipo: Int = if(tipe.contains("transmil", true))
                            1
                        else
                            2

                        val paradas = ArrayList<Parada2>()
                        val estacion= listaEstaciones.find { it.id== ident }

                        for (bus in listaBuses) {
                            // The date and time fields are joined with a space and must match the
                            // yyyy-MM-dd HH:mm:ss pattern. A mismatch throws ParseException, which
                            // the outer catch turns into mostrarAlgoSalioMal.
                            val fechaInicio: String = bus.fechaLlegada + " " + bus.horaLLegada
                            val formato = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val fechaInicioDate = formato.parse(fechaInicio)
                            if(fechaInicioDate != null) {
                                // The text has " min" stripped and is parsed as an integer, so "7
                                // min" gives 7. Any other form makes toInt throw, and the empty
                                // catch leaves tiempoEspera as it was.
                                val fechaLLegada: String = Utils.calcularDiferenciaFechas(fechaInicioDate)
                                try {
                                    bus.tiempoEspera = (fechaLLegada.replace(" min", "").toInt())
                                } catch (e : Exception) {
                                }
                            }
                        }

                        val intent = Intent(this, ListarBuses::class.java)
                        intent.putExtra("buses", listaBuses as Serializable)
                        intent.putExtra("tipo", tipo)
                        // lat and lon come from the marker tag through toString, so they parse
                        // back to the same Double; a non-numeric value throws into the outer
                        // catch.
                        intent.putExtra("lat", lat.toDouble())
                        intent.putExtra("lon", lon.toDouble())
                        intent.putExtra("nombre", nombre)
                        intent.putExtra("id", idEstacion)
                        intent.putExtra("enBogota", HomePlanning.inBogota)
                        intent.putExtra("estacionId", id)
                        intent.putExtra("todos", true)

                        // The "paradas" and "estacion" extras are added only when the
                        // identificador matched an entry in listaEstaciones.
                        if(estacion!= null) {
                            paradas.add(estacion)
                            intent.putExtra("paradas", paradas as Serializable)
                            intent.putExtra("estacion", estacion as Serializable)
                        }

                        // On success this activity stays in the back stack, unlike the error
                        // paths, which finish it.
                        startActivity(intent, Utils.getAnimation(this))
                        Utils.ocultarDialogoCargando(this@ActivityEstaciones)
                    }
                } catch (e: Exception) {
                    mostrarAlgoSalioMal()
                }
            } else {
                mostrarAlgoSalioMal()
            }
        }
        val errorListener = Response.ErrorListener {
            Utils.ocultarDialogoCargando(this@ActivityEstaciones)
            if (it.networkResponse != null) {
                Utils.guardarErrorHttp(it)
            } else {
                Model.errorHttp = ""
            }
            mostrarAlgoSalioMal()
        }

        val horaLLegada = ObtenerHoraLlegadaRequest(datos, okListener, errorListener)

        MySingleton.getInstance(this@ActivityEstaciones).addToRequestQueue(horaLLegada)
    }

    /**
     * Resets the screen to an empty state: hides the dialog, recenters on the user or the start
     * point according to HomePlanning.inBogota, removes existing markers, detaches the list
     * adapter and clears resultados.
     */
    fun mostrarSinResultado() {
        Utils.ocultarDialogoCargando(this)
        if(HomePlanning.inBogota)
            mostrarUbicacionUsuario()
        else
            mostrarMapaBogota()
        if(!estaciones.isEmpty()) {
            for(estacion in estaciones) {
                estacion.remove()
            }
        }
        binding.rvEstaciones.adapter = null
        resultados = ArrayList<Parada2>()
    }

    private fun setupEdgeToEdge() {
        // The listener returns the incoming insets unchanged, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainLlyActivityEstaciones) { view, insets ->
            // Get the system bars insets
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Apply left, right and bottom padding; top padding stays at 0
            view.updatePadding(
                left = systemBars.left,
                top = 0,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            // Bottom padding also covers the keyboard and the display cutout
            val imeAndDisplayCutoutInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // Overrides the bottom padding set above with the combined bottom inset of keyboard,
            // system bars and cutout; for example, a 48 px navigation bar with an 800 px keyboard
            // open gives 800.
            view.updatePadding(bottom = imeAndDisplayCutoutInsets.bottom)
            WindowInsetsCompat.CONSUMED
            insets
        }
        // Dark status bar icons
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true
    }

    /**
     * Stores the map, turns off its zoom controls, toolbar and traffic layer, and installs the tap
     * handlers. It then calls iniCiarMapa, which is why the search box and buttons only start
     * responding after this callback.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap
        mapa.uiSettings.isZoomControlsEnabled = false
        mapa.uiSettings.isMapToolbarEnabled = false
        mapa.isTrafficEnabled = false
        mapa.setOnMarkerClickListener(object :
            com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                val tag = marker.tag
                // Markers whose tag isn't a map are ignored without any message; a tag map without
                // "click" set to true shows the selection snackbar.
                val mapa = tag as? MutableMap<String, Any>
                if(mapa != null) {
                    if(mapa["click"] as? Boolean == true)
                       mostrarInfoEstacion(mapa["nombre"].toString(),mapa["id"].toString(),mapa["tipo"].toString(),mapa["idEstacion"].toString(),
                           mapa["latitud"].toString(), mapa["longitud"].toString(),mapa["identificador"].toString())
                    else
                       mostrarErrorEstacion()
                }
                // Returning true consumes the tap, so the map doesn't run its default marker
                // behavior of centering the camera and opening an info window.
                return true
            }
        })
        mapa.setOnMapClickListener {
            mostrarErrorEstacion()
        }
        iniCiarMapa()
    }

    /**
     * Toggles between an expanded map, with weight 1, the card gone, no margins and the location
     * button shown, and the split view at 0.45/0.55. In the split view the map gets -20 dp top and
     * bottom margins; at density 3 that is -60 px.
     */
    private fun configurarBotonAmpliar() {
        binding.btnAmpliarMapa.setOnClickListener {
            val paramMapa = binding.rlMapa.layoutParams as LinearLayout.LayoutParams
            val paramCard = binding.cardDatos.layoutParams as LinearLayout.LayoutParams

            if (!esMapaAmpliado) {
                paramMapa.weight = 1f
                paramCard.weight = 0f

                binding.cardDatos.visibility = View.GONE

                paramMapa.setMargins(0, 0, 0, 0)
                binding.btnMiUbicacion.visibility = View.VISIBLE
                binding.imgAmpliarOcultar.setImageResource(com.belvetra.maas.app.R.drawable.icono_cerrar_mapa)
                esMapaAmpliado = true

            } else {
                paramMapa.weight = 0.45f
                paramCard.weight = 0.55f

                binding.cardDatos.visibility = View.VISIBLE

                // Restaurar margen de -20dp
                val marginPx = (-20 * resources.displayMetrics.density).toInt()
                paramMapa.setMargins(0, marginPx, 0, marginPx)

                binding.btnMiUbicacion.visibility = View.GONE
                binding.imgAmpliarOcultar.setImageResource(com.belvetra.maas.app.R.drawable.icono_ampliar_mapa)
                esMapaAmpliado = false
            }

            // Assigning the params back is what triggers a new layout; changing the weights and
            // margins alone doesn't.
            binding.rlMapa.layoutParams = paramMapa
            binding.cardDatos.layoutParams = paramCard
        }
    }

}
