/*
 * Runs the trip-planning home screen: a map of nearby stops, the device location, and buttons to
 * search places, stations and routes. onCreate restores shared Model fields and, after 300 ms,
 * requests the map and starts location updates. Once the map is ready, validarLocalizacion
 * reverse-geocodes Model.lat/Model.long, and procesarResultadoUbicacion either centres on the user
 * or on the default coordinates before calling consultarEstaciones. That request fills
 * listaEstaciones, mostrarEstaciones turns it into markers, and a marker tap leads through
 * obtenerHoraLlegada to ListarBuses. State is shared through Model fields, the companion's
 * inBogota/placeHome/place and ActivityBuscarLugares.enBogota, so other screens see and change it.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.ArrivalsResponse
import com.belvetra.maas.app.data.models.classResponseObject.BusE
import com.belvetra.maas.app.data.models.classResponseObject.BuscarEstacionesResponse
import com.belvetra.maas.app.data.models.classResponseObject.Parada2
import com.belvetra.maas.app.databinding.ActivityHomePlanningBinding
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.navigation.Navigation
import com.belvetra.maas.app.presentation.screens.appPolicy.home.WebViewActivity
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.tickets.TicketsActivity
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements OnMapReadyCallback so that onMapReady receives the GoogleMap; most map-dependent work
 * is gated on mapa being initialised.
 */
class HomePlanning : AppCompatActivity(), OnMapReadyCallback {
    lateinit var binding: ActivityHomePlanningBinding
    private lateinit var mapView: MapView
    lateinit var mapa: GoogleMap
    /**
     * True while the map fills the screen; the back callback reads it to collapse the map instead
     * of leaving the screen.
     */
    private var esMapaAmpliado = false
    /**
     * Default map centre, used when no address is found or the address is outside Bogotá; also the
     * origin for the station search in that case.
     */
    private val latInicio: Double = Model.LATITUD_INICIO
    private val longInicio: Double = Model.LONGITUD_INICIO
    /**
     * Zoom 16 is used when centring on the user and 15 for the wider default view.
     */
    private val zoomUsuario = 16f
    private val zoomBogota = 15f

    /**
     * Replaced with a new list on every station response and filled only with non-null stops;
     * mostrarEstaciones draws it and obtenerHoraLlegada looks stations up in it by id.
     */
    private var listaEstaciones: ArrayList<Parada2> = ArrayList()
    private val storageS3ViewModel: StorageS3ViewModel by viewModels()
    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate so the activity is portrait from the
        // start.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityHomePlanningBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root)
        // This loading dialog stays up until mostrarEstaciones or mostrarError hides it after 2 s,
        // or a station request error hides it at once.
        Utils.mostrarDialogCargando(this, "", 1)

        enableEdgeToEdge() // Habilitar Edge-to-Edge
        setupEdgeToEdge()     // Configurar los insets de los componentes

        botones()

        mostrarHint()

        // Keys match those written in onSaveInstanceState; missing values fall back to an empty
        // string, 0.0 or false.
        if (savedInstanceState != null) {
            Model.accesToken = savedInstanceState.getString("token", "")
            Model.lat = savedInstanceState.getDouble("lat", 0.0)
            Model.long = savedInstanceState.getDouble("lon", 0.0)
            Model.textoHomePlaneador = savedInstanceState.getString("texto", "")
            inBogota = savedInstanceState.getBoolean("bogota", false)
        }

        // Inicializar el mapa
        mapView = binding.fragmentMap
        // The MapView lifecycle must be forwarded manually, starting here with the saved bundle so
        // the map can restore its own state.
        mapView.onCreate(savedInstanceState)
        // Tied to lifecycleScope, so if the activity is destroyed within the 300 ms delay neither
        // the map nor location updates are requested.
        lifecycleScope.launch {
            delay(300L)
            mapView.getMapAsync(this@HomePlanning)
            obtenerUbicacion()
        }
    }

    /**
     * On API 33 and above, the listener form of getFromLocation asks for at most one address; an
     * error passes null, which leads to the default map. Older versions delegate to the overload
     * taking the geocoder, run on the IO dispatcher.
     */
    private fun validarLocalizacion(onResume: Boolean) {
        val geocoder = Geocoder(this, Locale.getDefault())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(
                Model.lat,
                Model.long,
                1,
                object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        procesarResultadoUbicacion(addresses, onResume)
                    }

                    override fun onError(errorMessage: String?) {
                        procesarResultadoUbicacion(null, onResume)
                    }
                })
        } else {
            lifecycleScope.launch(Dispatchers.IO) {
                validarLocalizacion(
                    geocoder, onResume
                )
            }
        }
    }

    /**
     * Uses only the first line of the first address and checks it with a case-sensitive contains
     * of "Bogotá" (accent included). A match centres on the user, searches stations around
     * Model.lat/Model.long and stores a "Mi Ubicación" Place as the origin later passed by
     * actualizarUbicacionHome. A null or empty list, or any other text, centres on
     * latInicio/longInicio and searches there. This may run on a geocoder or IO thread, which is
     * why both map helpers wrap their work in runOnUiThread.
     */
    internal fun procesarResultadoUbicacion(addresses: MutableList<Address>?, onResume: Boolean) {
        if (!addresses.isNullOrEmpty()) {
            val address = addresses[0].getAddressLine(0)
            if (address.contains("Bogotá")) {
                Model.direccionUsuario = address
                mostrarUbicacionUsuario(onResume)
                consultarEstaciones(true)
                place = Place(
                    "00",
                    "00",
                    "Mi Ubicación",
                    Model.direccionUsuario,
                    Model.lat,
                    Model.long,
                    "map",
                    null,
                    ""
                )
                // Returning here keeps the default-map branch below from also running.
                return
            }
        }
        mostrarMapaBogota(onResume)
        consultarEstaciones(false)
    }


    /**
     * Wires every click listener plus the back handler; called once from onCreate before the map
     * exists.
     */
    private fun botones() {
        binding.btnMiUbicacion.setOnClickListener { mostrarUbicacionUsuario(false) }
        // The two branches differ only in the "bogota" extra, which mirrors inBogota. The result
        // comes back through contractHomePlanning.
        binding.acBuscar.setOnClickListener {
            if (inBogota) {
                val intent = Intent(this, BuscarLugares::class.java)
                intent.putExtra("tipo", "home")
                intent.putExtra("bogota", true)

                contractHomePlanning.launch(intent)
            } else {
                val intent = Intent(this, BuscarLugares::class.java)
                intent.putExtra("tipo", "home")
                intent.putExtra("bogota", false)

                contractHomePlanning.launch(intent)
            }
        }

        // When the map is expanded, back simulates a tap on the expand button, which collapses it;
        // otherwise it navigates home.
        onBackPressedDispatcher.addCallback(this) {
            if (esMapaAmpliado) {
                binding.btnAmpliarMapa.performClick()
            } else {
                Navigation.goToHome(this@HomePlanning)
            }
        }

        binding.imgAyuda.setOnClickListener {
            Utils.mostrarDialogCargando(this, "", 1)
            // The first callback takes no argument and opens the error screen; the second receives
            // the resolved URL and opens it in WebViewActivity. Both hide the loading dialog
            // first.
            storageS3ViewModel.getStorageUrl("Android/Questions/frequent questions.html", {
                Utils.ocultarDialogoCargando(this)
                startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
            }, { url ->
                Utils.ocultarDialogoCargando(this)
                val intent = Intent(applicationContext, WebViewActivity::class.java).apply {
                    putExtra("url", url)
                    putExtra("data", "1")
                }
                startActivity(intent, Utils.getAnimation(this))
            })
        }
        binding.cardBuscarEstacion.setOnClickListener {
            startActivity(
                Intent(this, ActivityEstaciones::class.java),
                Utils.getAnimation(this)
            )
        }
        binding.cardSigueTuBus.setOnClickListener {

            startActivity(
                Intent(this, BuscarRuta::class.java),
                Utils.getAnimation(this)
            )
        }

        binding.lowerMenu.btnMetodoPago.setOnClickListener {
            // When the card service flag in Model is off, a maintenance dialog with code 5 is
            // shown instead of opening payment methods.
            if (!Model.servicioTarjetas) {
                Utils.mostrarDialogMantenimiento(this, 5)
            } else {
                Navigation.goToPaymentMethods(this, "home")
            }
        }
        binding.lowerMenu.btnPasajes.setOnClickListener {
            startActivity(Intent(this, TicketsActivity::class.java), Utils.getAnimation(this))
        }
        binding.lowerMenu.homeButton.setOnClickListener { Navigation.goToHome(this) }

        configurarBotonAmpliar()


        // Deshabilitar el botón Home
        binding.lowerMenu.imgHome.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.tvHome.setTextColor(getColor(R.color.gris_letra_deshabilitado))
    }

    /**
     * Stays null until obtenerUbicacion runs, so onDestroy uses a safe call; locationCallback is
     * likewise checked with isInitialized there.
     */
    private var fusedLocationClient: FusedLocationProviderClient? = null
    private lateinit var locationCallback: LocationCallback

    /**
     * Clears placeHome first, so actualizarUbicacionHome does nothing until another screen sets it
     * again. The last known location is read once, then high-accuracy updates are requested every
     * 10 s on the main looper. Both paths only write Model.lat/Model.long; nothing here moves the
     * camera or re-geocodes. Without location permission, the SecurityException is caught and the
     * coordinates keep their previous values.
     */
    @SuppressLint("MissingPermission")
    private fun obtenerUbicacion() {
        placeHome =null
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Obtener ubicación al inicio (una vez)

        try {
            fusedLocationClient!!.lastLocation
                .addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        actualizarUbicacion(
                            location
                        )
                    }
                }

            // Configurar actualizaciones de ubicación en tiempo real
            val locationRequest: LocationRequest =
                LocationRequest.Builder(
                    LocationRequest.PRIORITY_HIGH_ACCURACY,
                    10000 // Intervalo en milisegundos (10 segundos)
                )
                    .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                    .setWaitForAccurateLocation(true)
                    .build()

            locationCallback = object : LocationCallback() {

                override fun onLocationResult(locationResult: LocationResult) {
                    super.onLocationResult(locationResult)
                    for (location in locationResult.locations) {
                        actualizarUbicacion(location)
                    }
                }
            }

            fusedLocationClient!!.requestLocationUpdates(locationRequest, locationCallback, Looper.getMainLooper())
        } catch (e: SecurityException) {
        }
    }


    /**
     * Only updates the shared coordinates, which validarLocalizacion, consultarEstaciones and
     * mostrarUbicacionUsuario read later.
     */
    private fun actualizarUbicacion(ubicacion: Location) {
        Model.lat = ubicacion.latitude
        Model.long = ubicacion.longitude
    }

    /**
     * Marks the user as inside Bogotá, mirrors that into ActivityBuscarLugares.enBogota and shows
     * the custom location button. The blue location dot is enabled only if fine or coarse
     * permission is granted. With onResume true the camera stays where it is, so returning to the
     * screen does not re-centre it.
     */
    fun mostrarUbicacionUsuario(onResume: Boolean) {
        runOnUiThread {
            inBogota = true
            ActivityBuscarLugares.enBogota = inBogota
            binding.btnMiUbicacion.visibility = View.VISIBLE
            mapa.uiSettings.isMyLocationButtonEnabled = false

            // Habilitar la capa de "Mi Ubicación"
            if (ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                mapa.isMyLocationEnabled = true  // Esto muestra el punto azul de ubicación
            }

            if (!onResume) {
                val latLng = LatLng(Model.lat, Model.long)
                if (::mapa.isInitialized) {
                    mapa.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            zoomUsuario
                        )
                    )
                }
            }
        }
    }

    /**
     * Counterpart of mostrarUbicacionUsuario for the outside-Bogotá case: it hides the location
     * button, clears inBogota and, unless resuming, animates to the default centre at zoom 15.
     */
    fun mostrarMapaBogota(onResume: Boolean) {
        runOnUiThread {
            binding.btnMiUbicacion.visibility = View.GONE
            inBogota = false
            ActivityBuscarLugares.enBogota = inBogota
            if (!onResume) {
                val latLng = LatLng(latInicio, longInicio)
                if (::mapa.isInitialized) {
                    mapa.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            latLng,
                            zoomBogota
                        )
                    )
                }
            }
        }
    }


    /**
     * Does nothing while placeHome is null. After a successful search (false), it clears
     * ActivityBuscarLugares.origen and starts ActivityBuscarLugares with placeHome as "destino"
     * and, if set, place as "origen"; the intent is built and started from a new thread. From
     * onResume (true), it re-runs geocoding without moving the camera.
     */
    private fun actualizarUbicacionHome(desdeOnResume: Boolean) {
        if (placeHome != null) {
            if (!desdeOnResume) {
                val hiloActualizarUbicacion = Thread {
                    ActivityBuscarLugares.origen = null
                    val intent = Intent(this, ActivityBuscarLugares::class.java).apply {
                        placeHome?.let {
                            putExtra("destino", it)
                        }
                        place?.let {
                            putExtra("origen", it)
                        }
                    }
                    startActivity(intent, Utils.getAnimation(this))
                }
                hiloActualizarUbicacion.start()
            } else {
                validarLocalizacion(true)
            }
        }
    }

    override fun onStart() {
        super.onStart()

    }

    override fun onPause() {
        // MapView calls are forwarded only once onMapReady has set mapa, both here and in onResume
        // and onDestroy.
        if (::mapa.isInitialized) {
            mapView.onPause()
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the map is usually not ready yet, so neither the location refresh
        // nor mapView.onResume runs then.
        if (::mapa.isInitialized) {
            actualizarUbicacionHome(true)
            mapView.onResume()
        }


    }

    override fun onDestroy() {
        // Location updates are removed so the callback stops writing Model coordinates after the
        // screen is gone.
        if (::locationCallback.isInitialized) {
            fusedLocationClient?.removeLocationUpdates(locationCallback)
        }
        if (::mapa.isInitialized) {
            mapView.onDestroy()
        }
        super.onDestroy()
    }

    /**
     * Sets inBogota, then searches for up to 20 stops of type "S" within radius "1000" around
     * either the default point or Model.lat/Model.long. A parsed response with at least one
     * non-null parada goes to mostrarEstaciones. An empty result, a null body or a parse exception
     * goes to mostrarError, which only re-centres the map. For example, three paradas where one
     * has a null parada yield two stations.
     */
    fun consultarEstaciones(enBogota: Boolean) {
        inBogota = enBogota
        // Crear un objeto JSON con los parámetros requeridos
        val json = JSONObject()
        try {
            if (!enBogota) {
                json.put("originCoordLong", longInicio)
                json.put("originCoordLat", latInicio)
            } else {
                json.put("originCoordLong", Model.long)
                json.put("originCoordLat", Model.lat)
            }
            json.put("maxNo", "20")
            json.put("type", "S")
            json.put("r", "1000")
        } catch (e: Exception) {
            println("error")
        }

        val responseListener =
            Response.Listener<JSONObject> { respuesta: JSONObject? ->
                if (respuesta != null) {
                    // The previous stations are discarded before parsing, so a failed parse leaves
                    // the list empty rather than stale.
                    listaEstaciones = ArrayList<Parada2>()
                    try {
                        val gson = GsonBuilder().create()
                        val busquedaResponse =
                            gson.fromJson(
                                respuesta.toString(),
                                BuscarEstacionesResponse::class.java
                            )
                        if (busquedaResponse.data != null) {
                            val paradaList = busquedaResponse.data!!.paradas
                            if (paradaList != null && !paradaList.isEmpty()) {
                                for (parada in paradaList) {
                                    val paradaDetalles = parada.parada
                                    if (paradaDetalles != null) {
                                        listaEstaciones.add(paradaDetalles)
                                    }
                                }
                            }
                        }
                        if (!listaEstaciones.isEmpty()) mostrarEstaciones()
                        else mostrarError(enBogota)
                    } catch (e: Exception) {
                        mostrarError(enBogota)
                    }
                } else {
                    mostrarError(enBogota)
                }
            }

        // Stores HTTP error details when a network response exists, otherwise clears
        // Model.errorHttp. Both the 401 branch and the other branch open the error screen and
        // finish this activity.
        val errorListener = Response.ErrorListener { error: VolleyError ->
            Utils.ocultarDialogoCargando(this)
            if (error.networkResponse != null) Utils.guardarErrorHttp(error)
            else Model.errorHttp =""
            if ((error.networkResponse != null && error.networkResponse.statusCode == 401)) {
                mostrarAlgoSalioMal()
            } else {
                startActivity(
                    Utils.somethingWrong(this, "login", true),
                    Utils.getAnimation(this)
                )
                finish()
            }
        }


        // Creando la solicitud
        val jsonObjectRequest = ConsultarEstacionesRequest(json, responseListener, errorListener)

        // Añadiendo la solicitud a la cola de solicitudes global
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Hides the dialog, opens the error screen and finishes this activity, so the user does not
     * come back to this screen.
     */
    private fun mostrarAlgoSalioMal() {
        Utils.ocultarDialogoCargando(this)
        startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
        finish()
    }

    /**
     * Re-centres on the default point or on the user, according to the flag, and then hides the
     * loading dialog 2000 ms later through a handler on the main looper, posted from a new thread.
     */
    fun mostrarError(enBogota: Boolean) {
        if (!enBogota) {
            mostrarMapaBogota(false);
        } else {
            mostrarUbicacionUsuario(false)
        }


        val activity: AppCompatActivity = this
        val hiloQuitarImgCargar = Thread {
            val mHandler = Handler(Looper.getMainLooper())
            mHandler.postDelayed(
                { Utils.ocultarDialogoCargando(activity) },
                2000
            )
        }
        hiloQuitarImgCargar.start()
    }

    /**
     * Marker data is built on the Default dispatcher and handed to mostrarEstacionesMarcadores on
     * Main. Stations missing either coordinate are skipped. isEstacion == true selects the
     * TransMilenio icon and the "transmilenio" type; anything else, including null, selects the
     * SITP icon and "zonal". The map keys match what the marker click listener in onMapReady reads
     * from marker.tag, and "click" true marks a station as tappable. A second coroutine hides the
     * loading dialog after 2 s, whether or not drawing has finished.
     */
    fun mostrarEstaciones() {
        lifecycleScope.launch(Dispatchers.Default) {
            val iconoTransmi = Utils.obtenerIconoTransmi(this@HomePlanning)
            val iconoSitp = Utils.obtenerIconoSitp(this@HomePlanning)
            val listaEstaciones2 = ArrayList<EstacionAtributo>()

            listaEstaciones.forEach { estacion ->
                // Verificar si la coordenada no es nula
                if (estacion.lat != null && estacion.long != null) {
                    val latLng = LatLng(estacion.lat!!, estacion.long!!)
                    val marcador = MarkerOptions()
                        .position(latLng)
                        .icon(if (estacion.isEstacion == true) iconoTransmi else iconoSitp)
                    // Crear y agregar el objeto EstacionAtributo a la lista
                    val datos = mutableMapOf<String, Any?>(
                        "id" to (estacion.extId ?: ""),
                        "nombre" to estacion.nombre,
                        "tipo" to if (estacion.isEstacion == true) "transmilenio" else "zonal",
                        "idEstacion" to Utils.obtenerIdEstacion(estacion.idRuta),
                        "latitud" to estacion.lat!!,
                        "longitud" to estacion.long!!,
                        "identificador" to (estacion.id ?: ""),
                        "click" to true,
                    )

                    // Agregar a la lista
                    listaEstaciones2.add(EstacionAtributo(marcador, datos))
                }
            }
            withContext(Dispatchers.Main) {
                mostrarEstacionesMarcadores(listaEstaciones2)
            }
        }
        lifecycleScope.launch {
            delay(2000)
            Utils.ocultarDialogoCargando(this@HomePlanning)
        }
    }

    /**
     * An empty Model.textoHomePlaneador falls back to the string resource; the text is split on
     * commas and each part goes to animarTextos.
     */
    fun mostrarHint() {
        var textoPlan = Model.textoHomePlaneador
        if (textoPlan.isEmpty()) textoPlan = getString(R.string.pregunta_cual_es_tu_destino)
        val palabras = textoPlan.split(",")
        lifecycleScope.launch {
            animarTextos(palabras)
        }
    }

    /**
     * Animates the search hint as if typed: the animated value runs from 0 to the text length and
     * the hint shows that many characters. A 4-character text lasts 4 × 150 + 200 = 800 ms.
     */
    internal fun animateTyping(text: String) {
        val animator = ValueAnimator.ofInt(0, text.length)
        animator.setDuration(text.length * 150L + 200)
        animator.addUpdateListener { animation: ValueAnimator? -> binding.acBuscar.hint = text.substring(0, (animation!!.getAnimatedValue() as Int)) }
        animator.start()
    }

    /**
     * Only reorders the marker values into obtenerHoraLlegada's parameter order, where id comes
     * first and nombre fourth.
     */
    fun mostrarInfoEstacion(
        nombre: String,
        id: String,
        tipo: String,
        idEst: String,
        latitud: String,
        longitud: String,
        ident: String
    ) {
        obtenerHoraLlegada(id, tipo, idEst, nombre, latitud, longitud, ident)
    }

    /**
     * Used when a tap hits the map itself or a marker without tappable data; runOnUiThread keeps
     * the snackbar on the main thread.
     */
    fun mostrarErrorEstacion() {
        runOnUiThread {
            UiUtils.mostrarSnackBarSuperiorNuevoIcono(
                binding.mainRlyHomePlanning,
                this,
                "Debes seleccionar una estación o parada",
                false
            )
        }
    }

    /**
     * Requests up to 20 arrivals ("ARR") for the stop id. A non-empty bus list becomes a
     * ListarBuses launch; an empty list, a null body or any exception calls mostrarAlgoSalioMal,
     * which also finishes this screen.
     */
    fun obtenerHoraLlegada(
        id: String,
        tipe: String,
        idEstacion: String,
        nombre: String,
        lat: String,
        lon: String,
        ident: String
    ) {
        Utils.mostrarDialogCargando(this, "", 1)

        // Crear un objeto JSON con los parámetros requeridos
        val json = JSONObject()
        try {
            json.put("id", id)
            json.put("maxJourneys", 20)
            json.put("Type", "ARR")
        } catch (e: Exception) {
        }


        val responseListener =
            Response.Listener<JSONObject> { respuesta: JSONObject? ->
                if (respuesta != null) {
                    try {
                        val gson = GsonBuilder().create()
                        val response = gson.fromJson(
                            respuesta.toString(),
                            ArrivalsResponse::class.java
                        )
                        var entries: List<BusE?> = ArrayList<BusE>()
                        val entries1 = response?.data?.listaBuses
                        if (entries1 != null && !entries1.isEmpty()) entries =
                            entries1

                        if (!entries.isEmpty()) {
                            // The type string from the marker map decides the extra:
                            // "transmilenio" contains "transmil" (case ignored) and gives 1;
                            // "zonal" and anything else give 2.
                            val tipoTrans = if (tipe.contains("transmil", ignoreCase = true)) {
                                1
                            } else {
                                2
                            }

                            val listaP: ArrayList<Parada2> = ArrayList<Parada2>()
                            // ident is the stop's "identificador" (estacion.id), so the lookup
                            // succeeds only if that station is still in listaEstaciones; otherwise
                            // no "paradas" or "estacion" extras are sent.
                            val estacion: Parada2? = listaEstaciones.find { it.id == ident }

                            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                            val it = entries.iterator()

                            while (it.hasNext()) {
                                // Each arrival's date and time are joined, parsed as yyyy-MM-dd
                                // HH:mm:ss and turned into a minute count. A difference text of "7
                                // min" sets tiempoEspera to 7. Text that is not a number leaves
                                // tiempoEspera unchanged. A date that does not match the format
                                // throws out to the outer catch and aborts the whole list.
                                val entry = it.next()

                                // Crear la fecha completa a partir de los valores de fechaLlegada y horaLLegada
                                val fechaHora = entry!!.fechaLlegada + " " + entry.horaLLegada


                                // Parsear la fecha completa en un objeto Date
                                val fechaLlegada = format.parse(fechaHora)

                                if (fechaLlegada != null) {
                                    val tiempo = Utils.calcularDiferenciaFechas(fechaLlegada)
                                    try {
                                        // Extraer el número antes de "min"
                                        entry.tiempoEspera = tiempo.replace(" min", "").toInt()
                                    } catch (e: Exception) {
                                    }
                                }
                            }


                            val intent = Intent(this, ListarBuses::class.java).apply {
                                putExtra("buses", entries as Serializable)
                                putExtra("tipo", tipoTrans)
                                // lat and lon arrive as strings from the marker map; a value that
                                // is not a number throws here and is caught by the outer catch.
                                putExtra("lat", lat.toDouble())
                                putExtra("lon", lon.toDouble())
                                putExtra("nombre", nombre)
                                putExtra("id", idEstacion)
                                putExtra("enBogota", inBogota)
                                putExtra("estacionId", id)
                                putExtra("todos", true)

                                if (estacion != null) {
                                    listaP.add(estacion)
                                    putExtra("paradas", listaP as Serializable)
                                    putExtra("estacion", estacion as Serializable)
                                }
                            }
                            startActivity(intent, Utils.getAnimation(this))
                            Utils.ocultarDialogoCargando(this)

                        } else mostrarAlgoSalioMal()
                    } catch (e: Exception) {
                        mostrarAlgoSalioMal()
                    }
                } else {
                    mostrarAlgoSalioMal()
                }
            }

        // Unlike the station search, an arrivals error only shows a toast and keeps this screen
        // open.
        val errorListener = Response.ErrorListener { error: VolleyError? ->
            Utils.ocultarDialogoCargando(this)
            if (error!!.networkResponse != null) Utils.guardarErrorHttp(error)
            else Model.errorHttp =""
            Toast.makeText(this, "No hay rutas disponibles", Toast.LENGTH_SHORT).show()
        }

        // Creando la solicitud
        val jsonObjectRequest = ObtenerHoraLlegadaRequest(json, responseListener, errorListener)
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Registered as a property initialiser, so it exists before the activity is started, which the
     * Activity Result API requires. Only RESULT_OK triggers the place update; other results are
     * ignored.
     */
    private val contractHomePlanning: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            actualizarUbicacionHome(false)
        }
    }

    /**
     * Saves the same keys that onCreate reads back, and forwards the bundle to the MapView so the
     * map keeps its state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("token", Model.accesToken)
        outState.putDouble("lat", Model.lat)
        outState.putDouble("lon", Model.long)
        outState.putString("texto", Model.textoHomePlaneador)
        outState.putBoolean("bogota", inBogota)
        mapView.onSaveInstanceState(outState)
    }

    /**
     * The root layout gets side and bottom system-bar padding but zero top padding, so content
     * extends under the status bar. The second update replaces the bottom padding with the
     * combined inset of keyboard, system bars and cutout, so when the keyboard opens its height
     * becomes the bottom padding. The insets are returned unconsumed, so child views still receive
     * them.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyHomePlanning) { layoutPrincipal, insets ->
            // Aplicar insets al layout principal
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            layoutPrincipal.updatePadding(
                left = systemBarsInsets.left,
                top = 0,
                right = systemBarsInsets.right,
                bottom = systemBarsInsets.bottom
            )

            // Soporte para teclado en dispositivos nuevos
            val imeInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            layoutPrincipal.updatePadding(bottom = imeInsets.bottom)

            insets
        }
    }

    /**
     * Sets the map field that the lifecycle methods and map helpers check, and disables zoom
     * controls, toolbar and traffic. Geocoding starts only here, so the camera moves in
     * procesarResultadoUbicacion always have a map.
     */
    override fun onMapReady(p0: GoogleMap) {
        mapa = p0
        mapa.uiSettings.isZoomControlsEnabled = false
        mapa.uiSettings.isMapToolbarEnabled = false
        mapa.isTrafficEnabled = false
        // Tags that are not a map, or that lack "click" true, show the error snackbar. Values are
        // passed with toString, so a missing key becomes the text "null". Returning true consumes
        // the tap, so the map's default marker handling does not run.
        mapa.setOnMarkerClickListener { marker ->
            val datos = marker.tag as? MutableMap<String, Any?>

            datos?.takeIf {
                it["click"] as? Boolean ?: false
            }?.let {
                mostrarInfoEstacion(
                    datos["nombre"].toString(),
                    datos["id"].toString(),
                    datos["tipo"].toString(),
                    datos["idEstacion"].toString(),
                    datos["latitud"].toString(),
                    datos["longitud"].toString(),
                    datos["identificador"].toString()
                )
            }?: mostrarErrorEstacion()

            true
        }

// Configura el listener para cuando se hace clic en el mapa (no en el marcador)
        mapa.setOnMapClickListener { latLng ->
            mostrarErrorEstacion()
        }

        validarLocalizacion(false);
    }

    /**
     * The change runs in post on the container so it uses its current layout params.
     */
    private fun configurarBotonAmpliar() {
        binding.btnAmpliarMapa.setOnClickListener(View.OnClickListener {
            binding.cardMapaContenedor.post(Runnable {
                // Expanding removes the BELOW/ABOVE rules and margins so the card fills the parent
                // and hides the surrounding sections; collapsing restores both rules and margins
                // of 26 dp horizontally and 15 dp vertically. At a density of 3.0 those are 78 px
                // and 45 px. The flag flips so that the back handler and the next tap take the
                // other branch.
                val layoutParams = binding.cardMapaContenedor.getLayoutParams() as RelativeLayout.LayoutParams
                val dpToPixel = resources.displayMetrics.density

                if (!esMapaAmpliado) {

                    // Ocultar ly_ini_ini, ly_end_end y home
                    binding.lyIniIni.setVisibility(View.GONE)
                    binding.lyEndEnd.setVisibility(View.GONE)
                    binding.home.setVisibility(View.GONE)

                    // Ampliar mapa a pantalla completa
                    layoutParams.removeRule(RelativeLayout.BELOW)
                    layoutParams.removeRule(RelativeLayout.ABOVE)
                    layoutParams.setMargins(0, 0, 0, 0)

                    // Cambiar icono a versión ocultar
                    binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_cerrar_mapa)

                    esMapaAmpliado = true
                } else {
                    // Mostrar ly_ini_ini, ly_end_end y home
                    binding.lyIniIni.setVisibility(View.VISIBLE)
                    binding.lyEndEnd.setVisibility(View.VISIBLE)
                    binding.home.setVisibility(View.VISIBLE)


                    // Restaurar mapa a tamaño original
                    layoutParams.addRule(RelativeLayout.BELOW, R.id.ly_ini_ini)
                    layoutParams.addRule(RelativeLayout.ABOVE, R.id.ly_end_end)
                    val marginHorizontal = (26 * dpToPixel).toInt() // Convertir a píxeles
                    val marginVertical = (15 * dpToPixel).toInt()   // Convertir a píxeles
                    layoutParams.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);


                    // Cambiar icono a versión ampliar
                    binding.imgAmpliarOcultar.setImageResource(R.drawable.icono_ampliar_mapa)

                    esMapaAmpliado = false
                }
                binding.cardMapaContenedor.setLayoutParams(layoutParams)
            })
        })
    }

    /**
     * Static state shared across instances and with other screens: inBogota chooses the search
     * extra and is set by the map helpers and consultarEstaciones. placeHome and place feed
     * actualizarUbicacionHome.
     */
    companion object {
        var inBogota: Boolean = false
        var placeHome: Place? = null
        var place: Place? = null
        /**
         * The JvmName annotations keep these functions from clashing with the JVM setters that
         * Kotlin generates for the vars of the same name.
         */
        @JvmName("setPlaceHomePlace") fun setPlaceHome(valor: Place?) { placeHome = valor }
        @JvmName("setPlacePlace") fun setPlace(valor: Place?) { place = valor }
        @JvmName("setInBogotaPlace") fun setInBogota(valor: Boolean) { inBogota = valor }
    }
}
