/*
 * Lets the user choose an origin and a destination on a map, with an optional date and transit
 * filter, and then asks a route-planning service for trips between them. onCreate inflates the
 * layout, wires the clicks and starts the map asynchronously. onMapReady then reads any places
 * passed in the intent, starts location updates and reverse-geocodes the stored coordinates to
 * choose between centering on the user and centering on the fixed start point. Origin,
 * destination, date, filter and departure flag are public companion fields, so other screens can
 * read and set them, and validarBoton redraws the fields and the map preview whenever they change.
 * A search posts these values with Volley, enriches and filters the returned trips, and opens
 * either the routes list or the error screen.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.BuscarRutaResponse
import com.belvetra.maas.app.data.models.classResponseObject.Viaje
import com.belvetra.maas.app.databinding.ActivityActiviyBuscarLugaresBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogCalendario
import com.belvetra.maas.app.presentation.util.Utils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONObject

/**
 * The MapView hands the GoogleMap to onMapReady through OnMapReadyCallback. Until then mapa is
 * uninitialized, so map calls elsewhere check ::mapa.isInitialized first.
 */
class ActivityBuscarLugares : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var mapa: GoogleMap
    private lateinit var binding: ActivityActiviyBuscarLugaresBinding
    private val latInicio = Model.LATITUD_INICIO
    private val longInicio = Model.LONGITUD_INICIO
    /**
     * Zoom 15 is used for the default start point and zoom 17 for the user's own position, which
     * gives a closer view.
     */
    private val zoomBogota = 15f
    private val zoomUsuario = 17f

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityActiviyBuscarLugaresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()

        botones()

        // The MapView needs its lifecycle forwarded by hand; onResume, onPause and onDestroy below
        // pass on the rest. getMapAsync later calls onMapReady on this activity.
        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)
        // This loading dialog is closed by Utils.ocultarDialogoCargando, which validarBoton,
        // mostrarMapaBogota and the request callbacks call.
        Utils.mostrarDialogCargando(this, "", 1)

        // With no origin, and the user not known to be in Bogotá, the origin picker opens at once.
        // enBogota is not cleared in onDestroy, so a value set during an earlier opening still
        // counts here.
        if (origen == null && !enBogota) {
            val intent = Intent(this, BuscarLugares::class.java)
            intent.putExtra("tipo", "origen")
            contractOrigen.launch(intent)
        }
        // Back only finishes the activity; the shared companion state is reset later, in
        // onDestroy.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    private var fusedLocationClient: FusedLocationProviderClient? = null
    private var locationCallback: LocationCallback? = null


    /**
     * Requests high-accuracy updates every 10000 ms only when fine location is granted; without
     * that permission nothing is requested and Model keeps its earlier coordinates. The callback
     * is kept in a field so onDestroy can remove it.
     */
    @SuppressLint("MissingPermission")
    private fun obtenerUbicacion() {
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)

        if (checkLocationPermission()) {
            val locationRequest =
                LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 10000).apply {
                    setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
                    setWaitForAccurateLocation(true)
                }.build()
            locationCallback = object : LocationCallback() {
                override fun onLocationResult(locationResult: LocationResult) {
                    // Only the newest location in each batch is used, and a result with no
                    // location is skipped.
                    locationResult.lastLocation?.let { location ->
                        actualizarUbicacion(location)
                    }
                }
            }
            try {
                // Updates are delivered on the main looper, so Model is written on the UI thread.
                // The catch covers a permission revoked between the check and the request.
                fusedLocationClient?.requestLocationUpdates(
                    locationRequest, locationCallback!!, Looper.getMainLooper()
                )
            } catch (e: SecurityException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores the coordinates only and does not move the camera. They are read by the next geocode
     * and by the my-location button.
     */
    private fun actualizarUbicacion(ubicacion: Location) {
        Model.lat = ubicacion.latitude
        Model.long = ubicacion.longitude
    }

    /**
     * Marks the user as in Bogotá in both flags and shows the custom location button in place of
     * the map's built-in one. clic true comes from that button and animates to Model.lat/long at
     * zoom 17. clic false comes from geocoding and instead takes HomePlanning.place as the origin.
     */
    fun mostrarUbicacionUsuario(clic:Boolean) {
        HomePlanning.inBogota = true
        enBogota = true
        binding.btnMiUbicacion.visibility = View.VISIBLE
        if (::mapa.isInitialized) {
            mapa.uiSettings.isMyLocationButtonEnabled = false
            if (checkLocationPermission()) {
                // The blue dot needs the fine permission; without it the camera still moves but no
                // dot is drawn.
                mapa.isMyLocationEnabled = true
            }
            if (clic){
                val ubicacionUsuario = LatLng(Model.lat, Model.long)
                mapa.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        ubicacionUsuario,
                        zoomUsuario
                    )
                )
            }
        }
        // This replaces any origin already set, including one read from the intent, and a null
        // HomePlanning.place clears it.
        if (!clic){
            origen = HomePlanning.place
            validarBoton()
        }
    }

    /**
     * Fallback used when geocoding fails or the address is outside Bogotá. The camera recenters on
     * the fixed start point only while one of the places is missing; with both set, validarBoton
     * frames the route instead.
     */
    fun mostrarMapaBogota() {
        binding.btnMiUbicacion.visibility = View.GONE
        HomePlanning.inBogota = false
        enBogota = false
        if (origen == null || destino == null) {
            val bogota = LatLng(latInicio, longInicio)
            if (::mapa.isInitialized) {
                mapa.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        bogota, zoomBogota
                    )
                )
                Utils.ocultarDialogoCargando(this)
            }
        }
        validarBoton()
    }

    private fun botones() {
        binding.btnMiUbicacion.setOnClickListener {
            mostrarUbicacionUsuario(true)
        }

        // Origin and destination share the BuscarLugares screen, told apart by the "tipo" extra,
        // and their results come back through separate contracts.
        binding.lyOrigen.setOnClickListener {
            val intent = Intent(this, BuscarLugares::class.java)
            intent.putExtra("tipo", "origen")
            contractOrigen.launch(intent)
        }

        binding.lyDestino.setOnClickListener {
            val intent = Intent(this, BuscarLugares::class.java)
            intent.putExtra("tipo", "destino")
            contractDestino.launch(intent)
        }

        binding.btnBuscar.setOnClickListener {
            consultarLugaresNombre()
        }

        binding.btnBack.setOnClickListener {
            finish()
        }

        // Swaps through temp. With origin A and destination B, the result is origin B and
        // destination A, and validarBoton redraws both fields and the line.
        binding.btnCambiarOrigenDestino.setOnClickListener {
            val temp = origen
            origen = destino
            destino = temp
            validarBoton()
        }

        binding.cardCalendario.setOnClickListener {
            mostrarDialogoCalendario()
        }

        binding.lySitp.setOnClickListener {
            toggleFiltro(1)
        }

        binding.lyTransmi.setOnClickListener {
            toggleFiltro(2)
        }
    }

    /**
     * filtro is 0 for none, 1 for the lySitp option and 2 for lyTransmi. Tapping the active option
     * turns it off: filtro 1 with a tap on 1 gives 0, and filtro 1 with a tap on 2 gives 2. Only
     * one filter is active at a time.
     */
    private fun toggleFiltro(tipo: Int) {
        filtro = if (filtro == tipo) 0 else tipo
        actualizarUIFiltros()
    }

    /**
     * The icons mirror filtro. This runs on each resume as well, so the icons match the companion
     * value however it was set.
     */
    private fun actualizarUIFiltros() {
        binding.imgSitp.setBackgroundResource(
            if (filtro == 1) R.drawable.circulo_morado_fondo
            else R.drawable.fondo_circulo_blanco
        )

        binding.imgTransmi.setBackgroundResource(
            if (filtro == 2) R.drawable.circulo_morado_fondo
            else R.drawable.fondo_circulo_blanco
        )
    }

    /**
     * The contracts are registered as property initializers, because registration has to happen
     * before the activity is started. The result Intent is not read; only RESULT_OK is checked
     * before redrawing from origen as it stands.
     */
    private val contractOrigen =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                actualizarOrigen()
            }
        }

    private val contractDestino =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                actualizarDestino()
            }
        }

    private fun actualizarOrigen() {
        // Dismisses the dialog with this tag if one is showing; if not, nothing happens.
        dismissDialog("dialog_buscar_lugares")
        validarBoton()
    }

    private fun actualizarDestino() {
        validarBoton()
    }

    /**
     * Called from many places, so it must be safe to repeat; pintarMapa removes the previous
     * drawing first. A null place leaves its field empty. Both places set gives the primary button
     * style and draws the map; otherwise the button gets the disabled style.
     */
    private fun validarBoton() {
        binding.edOrigen.setText(
            if (origen != null) HtmlCompat.fromHtml(
                "<b>Origen: </b>${origen?.nombre}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ) else ""
        )

        binding.edDestino.setText(
            if (destino != null) HtmlCompat.fromHtml(
                "<b>Destino: </b>${destino?.nombre}",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            ) else ""
        )

        if (origen != null && destino != null) {
            binding.btnBuscar.applyStyle(CustomButton.CtaStyle.PRIMARY)
            obtenerRuta()
        } else {
            binding.btnBuscar.applyStyle(CustomButton.CtaStyle.DISABLED)
        }
        Utils.ocultarDialogoCargando(this)
    }

    @Suppress("DEPRECATION")
    private fun iniciarLista() {
        // Runs only when the intent has extras. A key missing from them yields null, which
        // replaces any companion value. Android 13 and later use the typed getter, and earlier
        // versions use the deprecated one.
        intent.extras?.let {
            origen = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("origen", Place::class.java)
            } else {
                it.getParcelable("origen")
            }

            destino = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("destino", Place::class.java)
            } else {
                it.getParcelable("destino")
            }
            HomePlanning.inBogota = it.getBoolean("Bogota", false)
            validarBoton()
            // Location updates start only on this path, so without extras this screen does not
            // refresh Model.lat/long.
            obtenerUbicacion()
        }
    }

    @Suppress("DEPRECATION")
    private fun validarLocalizacion() {
        // Looks up at most one address for Model.lat/long.
        val geocoder = Geocoder(this, Locale.getDefault())
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On Android 13 and later the lookup is asynchronous, and both outcomes are moved to
            // the UI thread because they touch views and the map.
            geocoder.getFromLocation(Model.lat, Model.long, 1, object : Geocoder.GeocodeListener {
                override fun onGeocode(addresses: MutableList<Address>) {
                    runOnUiThread { processAddress(addresses) }
                }

                override fun onError(errorMessage: String?) {
                    runOnUiThread { mostrarMapaBogota() }
                }
            })
        } else {
            // Older versions block the calling thread. Any exception, such as an I/O failure with
            // no network, falls back to the default map, and a null list is treated as empty.
            try {
                val addresses = geocoder.getFromLocation(Model.lat, Model.long, 1)
                processAddress(addresses ?: emptyList())
            } catch (e: Exception) {
                mostrarMapaBogota()
            }
        }
    }

    private fun processAddress(addresses: List<Address>) {
        // The user counts as in Bogotá only if the first address line contains "Bogotá" with the
        // accent, matched case-sensitively. "Cra 7, Bogotá, Colombia" takes the user path, while
        // "Bogota" without the accent, or an empty list, shows the default map.
        if (addresses.isNotEmpty() && addresses[0].getAddressLine(0)?.contains("Bogotá") == true) {
            Model.direccionUsuario = addresses[0].getAddressLine(0)
            mostrarUbicacionUsuario(false)
        } else {
            mostrarMapaBogota()
        }
    }

    /**
     * Holds the trips from the last successful search after enrichment.
     */
    private var viajes: ArrayList<Viaje> = arrayListOf()

    private fun consultarLugaresNombre() {
        // When offline, Utils.sinInternet is shown and no request is sent.
        if (!Utils.isConnected(this)) {
            Utils.sinInternet(this, 2)
        } else {
            Utils.mostrarDialogCargando(this, "", 1)

            val parameters = JSONObject()
            try {
                parameters.apply {
                    // A null origin or destination throws at !!, and the outer catch turns that
                    // into the somethingWrong screen.
                    put("originCoordLong", origen!!.longitud)
                    put("originCoordLat", origen!!.latitud)
                    put("destCoordLong", destino!!.longitud)
                    put("destCoordLat", destino!!.latitud)
                    put("tripName", destino!!.nombre)
                    put("tripAddress", destino!!.direccion)
                    // The fields from here to tariff are fixed values sent unchanged on every
                    // search. Only the coordinates, name, address, date, time and arrival flag
                    // vary.
                    put("totalCar", "1,0,50000,100")
                    put("totalWalk", "1,0,1000,100")
                    put("totalBike", "0,0,2000,100")
                    put("poly", "1")
                    put("polyEnc", "N")
                    put("ivOnly", "1")
                    put("groupFilter", "GROUP_PT")
                    put("attributes", "!barrierfree")
                    put("products", "2034")
                    put("changeTimePercent", 100)
                    put("addChangeTime", 4)
                    put("rtMode", "OFF")
                    put("passlist", 1)
                    put("maxChange", 11)
                    put("tariff", 1)
                }

                // Without fecha, no date or time is sent. Otherwise "yyyy-MM-dd HH:mm" is split on
                // the space into date and time. "date" is first set to an empty string so the key
                // is present even if the split does not give two parts.
                fecha?.let {
                    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                    val formattedDate = dateFormat.format(it)
                    try {
                        parameters.put("date", "")
                        val items = formattedDate.split(" ")
                        if (items.size == 2) {
                            parameters.put("date", items[0])
                            parameters.put("time", items[1])
                        }
                        // searchForArrival 1 is added only when isSalida is false.
                        if (!isSalida) {
                            parameters.put("searchForArrival", 1)
                        }
                    } catch (e: Exception) {
                        // Sin fecha u hora válidas se consulta con la hora actual
                    }
                }
            } catch (e: Exception) {
                startActivity(Utils.somethingWrong(this, "login", true))
            }

            val responseListener: Response.Listener<JSONObject> =
                Response.Listener<JSONObject> { response ->
                    Utils.ocultarDialogoCargando(this)

                    // The response is parsed with Gson into BuscarRutaResponse. A null or empty
                    // trip list goes to the error screen.
                    val gson = GsonBuilder().create()
                    val busquedaRutaRes =
                        gson.fromJson(response.toString(), BuscarRutaResponse::class.java)

                    val listaViajes = busquedaRutaRes.dataViaje.viajes

                    if (listaViajes.isNullOrEmpty()) {
                        mostrarErrorRutas()
                    } else {
                        // Totals, walking, transfers and cost are computed on each trip before
                        // filtering, so filtrarRutas and the next screen see the filled-in values.
                        listaViajes.forEach {
                            it.tiempoTotal = Utils.calcularTiempoTotalRuta(it)
                            it.tiempoCaminando = Utils.calcularDistanciaCaminando(it)
                            it.numeroTransbordos = Utils.calcularTransbordos(it)
                            it.costoViaje = Utils.calcularCostoViaje(it)
                        }
                        viajes = ArrayList(listaViajes)
                        filtrarRutas(viajes)
                    }
                }

            val errorListener: Response.ErrorListener = Response.ErrorListener { error ->
                Utils.ocultarDialogoCargando(this)
                // HTTP 400 is treated as "no routes". Any other failure, including one with no
                // networkResponse such as a timeout, opens the generic error screen.
                if (error.networkResponse != null && error.networkResponse.statusCode == 400) {
                    mostrarErrorRutas()
                } else {
                    startActivity(Utils.somethingWrong(this, "login", true))
                }
            }

            val jsonRequest = object : JsonObjectRequest(
                Request.Method.POST,
                "https://api.transit.example/api/RoutePlanner/RetrieveTripSearchDoor2Door",
                parameters,
                responseListener,
                errorListener
            ) {
                // Headers are rebuilt for each request, so the current Model.accesToken and
                // Model.firmware are sent.
                override fun getHeaders(): Map<String, String> {
                    return mapOf(
                        "Content-Type" to "application/json",
                        "Authorization" to Model.accesToken,
                        "Firmware" to Model.firmware,
                        "Localization" to "Bogota"
                    )
                }
            }
            // The request goes onto the shared queue, and Volley delivers both listeners on the
            // main thread.
            MySingleton.getInstance(this).addToRequestQueue(jsonRequest)
        }
    }

    /**
     * Resets both filter icons to white but leaves filtro unchanged. filtro and both places are
     * passed on to ErrorRutas, and on return onResume repaints the icons from filtro.
     */
    private fun mostrarErrorRutas() {
        Utils.ocultarDialogoCargando(this)
        binding.imgSitp.setBackgroundResource(R.drawable.fondo_circulo_blanco)
        binding.imgTransmi.setBackgroundResource(R.drawable.fondo_circulo_blanco)
        val intent = Intent(this, ErrorRutas::class.java)
        intent.putExtra("origen", origen)
        intent.putExtra("destino", destino)
        intent.putExtra("filtro", filtro)
        startActivity(intent, Utils.getAnimation(this))
    }

    /**
     * marcador and polyline keep the current drawing so that pintarMapa can remove it before
     * drawing again.
     */
    private val marcador: MutableList<Marker> = ArrayList()
    private var polyline: Polyline? = null

    private fun obtenerRuta() {
        if (::mapa.isInitialized && origen != null && destino != null) {
            pintarMapa()
        }
    }

    /**
     * Draws a straight line from origin to destination, which is a preview and not the trip path,
     * plus the two markers.
     */
    private fun pintarMapa() {
        binding.lyNoRutas.visibility = View.GONE
        // Limpia marcadores previos
        marcador.forEach { it.remove() }
        marcador.clear()

        // Elimina la línea anterior si existe
        polyline?.remove()

        val origenLatLng = LatLng(origen!!.latitud, origen!!.longitud)
        val destinoLatLng = LatLng(destino!!.latitud, destino!!.longitud)
        val ruta = PolylineOptions()
            .add(origenLatLng, destinoLatLng)
            .width(14f)
            .color(Color.parseColor("#5A63FD"))

        // Markers that addMarker returns as null are not stored.
        polyline = mapa.addPolyline(ruta)

        val markerOrigen = mapa.addMarker(
            MarkerOptions().position(origenLatLng)
                .icon(Utils.obtenerIconoOrigen(this))
        )
        val markerDestino = mapa.addMarker(
            MarkerOptions().position(destinoLatLng)
                .icon(Utils.obtenerIconoDestino(this))
        )

        // Guarda marcadores
        markerOrigen?.let { marcador.add(it) }
        markerDestino?.let { marcador.add(it) }


        val builder = LatLngBounds.Builder()
        builder.include(origenLatLng)
        builder.include(destinoLatLng)
        val bounds = builder.build()
        // The bounds cover both points, and the 200 px padding keeps the markers away from the map
        // edges.
        mapa.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 200))
    }

    /**
     * Shared state for the whole process, outliving each activity instance. The explicit setters
     * are renamed with JvmName because each would otherwise clash with the JVM setter Kotlin
     * generates for the property of the same name.
     */
    companion object {
        var origen: Place? = null
        var destino: Place? = null
        var enBogota: Boolean = false
        var fecha: Date? = null
        var filtro = 0
        var isSalida = true
        @JvmName("setOrigenPlace") fun setOrigen(valor: Place?) { origen = valor }
        @JvmName("setDestinoPlace") fun setDestino(valor: Place?) { destino = valor }
        @JvmName("setSalidaPlace") fun setSalida(valor: Boolean) { isSalida = valor }
    }

    private fun mostrarDialogoCalendario() {
        // The dialog gets the current fecha and a callback that runs actualizarFecha. Its tag
        // matches the one that actualizarFecha dismisses.
        DialogCalendario().newInstance(fecha, 1, {
            actualizarFecha()
        }, null).show(supportFragmentManager, "dialog_calendario_planeador")
    }

    /**
     * Runs on every resume. A set fecha is shown in Colombian Spanish as 12-hour time, weekday,
     * day and month, prefixed Salida or Llegada according to isSalida. A null fecha shows the
     * salir_ahora string.
     */
    private fun actualizarFecha() {
        dismissDialog("dialog_calendario_planeador")
        if (fecha != null) {
            val dateFormat = SimpleDateFormat("hh:mm a EEE, dd MMM", Locale.forLanguageTag("es-CO"))
            val formattedDate = dateFormat.format(fecha!!)
            val texto = if (isSalida) "<b>Salida:</b> " else "<b>Llegada:</b> "
            binding.tvCalendario.text = HtmlCompat.fromHtml(
                texto + formattedDate,
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        } else {
            binding.tvCalendario.text = getString(R.string.salir_ahora)
        }
    }

    fun filtrarRutas(viajes: ArrayList<Viaje>) {
        Utils.ocultarDialogoCargando(this)
        // filtro 1 and 2 pick subsets through Utils, and any other value keeps every trip. For
        // example, filtro 2 with three trips, none of them matching, goes to ErrorRutas.
        val rutasFiltradas = when (filtro) {
            1 -> Utils.filtrarRutasSitp(viajes)
            2 -> Utils.filtrarRutasTransmi(viajes)
            else -> viajes
        }

        if (rutasFiltradas.isNotEmpty()) {
            val intent = Intent(this, ActivityVerRutas::class.java)
            intent.putExtra("rutas", rutasFiltradas)
            startActivity(intent, Utils.getAnimation(this))
        } else {
            mostrarErrorRutas()
        }
    }

    /**
     * Only the fine permission is checked, so a coarse-only grant counts as no permission.
     */
    private fun checkLocationPermission(): Boolean {
        return ActivityCompat.checkSelfPermission(
            this, Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * The safe cast ignores a missing tag or a fragment that is not a dialog.
     * dismissAllowingStateLoss lets this run from result callbacks even after the state has been
     * saved.
     */
    private fun dismissDialog(tag: String) {
        val fragment = supportFragmentManager.findFragmentByTag(tag) as? DialogFragment
        fragment?.dismissAllowingStateLoss()
    }

    @Suppress("DEPRECATION")
    private inline fun <reified T : Parcelable> Bundle.getObj(key: String): T? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getParcelable(key, T::class.java)
        } else {
            getParcelable(key)
        }
    }

    private fun setupEdgeToEdge() {
        // Applies the system bar insets as padding on the sides and bottom. The insets are
        // returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyBuscarLugares) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Padding lateral e inferior; el superior queda en 0 para que el mapa llegue al borde
            view.updatePadding(
                left = systemBars.left,
                top = 0,
                right = systemBars.right,
                bottom = systemBars.bottom
            )
            insets
        }
    }

    /**
     * mapa is assigned first so that the validarBoton call inside iniciarLista can draw. The
     * updates started there arrive later on the main looper, so validarLocalizacion geocodes the
     * coordinates already stored in Model.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap
        mapa.uiSettings.isZoomControlsEnabled = false
        mapa.uiSettings.isMapToolbarEnabled = false
        iniciarLista()
        validarLocalizacion()
    }

    /**
     * Refreshes the date label, filter icons and fields each time, picking up changes that dialogs
     * or other screens made to the companion fields.
     */
    override fun onResume() {
        super.onResume()
        binding.fragmentMap.onResume()
        actualizarFecha()
        actualizarUIFiltros()
        validarBoton()
    }

    override fun onPause() {
        binding.fragmentMap.onPause()
        super.onPause()
    }

    /**
     * Stops location updates and clears the shared places, date and filter so that the next
     * opening starts empty; enBogota and isSalida keep their values.
     */
    override fun onDestroy() {
        binding.fragmentMap.onDestroy()
        locationCallback?.let {
            fusedLocationClient?.removeLocationUpdates(it)
        }
        HomePlanning.place = null
        origen = null
        destino = null
        fecha = null
        filtro = 0
        HomePlanning.placeHome = null
        super.onDestroy()
    }
}
