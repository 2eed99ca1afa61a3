/*
 * Lets the user pick an origin or destination point on a Google map, accepting only taps whose
 * reverse-geocoded address contains "Bogotá". onCreate reads "tipo" and "bogota" from the intent
 * extras and starts the embedded MapView, and each lifecycle override passes its event on by hand.
 * Once the map is ready, taps are geocoded, and a match draws a single marker and sets latitud,
 * longitud and dire. The confirm button turns those three values into a Place, hands it to
 * DondeQuieresIr and stores it as JSON in encrypted preferences. Out-of-area or failed lookups
 * hide the card, drop the marker and show a snackbar.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.location.Address
import android.location.Geocoder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowInsetsController
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.Gson
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivityAcivityElegirMapaBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import java.util.Locale

class ElegirMapa : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityAcivityElegirMapaBinding
    private lateinit var mapa: GoogleMap
    /**
     * The one marker on screen; it is replaced on each accepted tap and set to null on error.
     */
    private var miMarcador: Marker? = null

    /**
     * These stay 0.0, 0.0 and "" until a geocode succeeds, so confirming before any accepted tap
     * saves those values.
     */
    private var latitud = 0.0
    private var longitud = 0.0
    private var dire = ""
    /**
     * "origen" or "destino" picks the storage key and the pin; any other value makes the confirm
     * button do nothing.
     */
    private var tipo = ""

    /**
     * True starts the camera on the user's position; false hides the my-location button and opens
     * on the fixed start point.
     */
    private var bogota = false
    private val zoomUsuario = 16f
    private val zoomBogota = 11f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableEdgeToEdge()
        binding = ActivityAcivityElegirMapaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Only the sides and bottom become padding; the top stays 0 so the map draws under the
        // status bar.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main_mapa)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }
        val datos = intent.extras
        if (datos != null) {
            tipo = datos.getString("tipo", "")
            bogota = datos.getBoolean("bogota", false)
        }

        // The MapView needs onCreate before getMapAsync, and it needs the later lifecycle calls
        // forwarded or the map stays blank.
        setupGoogleMap(savedInstanceState)

        botones()
    }

    private fun setupGoogleMap(savedInstanceState: Bundle?) {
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

    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap
        mapa.uiSettings.isZoomControlsEnabled = false
        mapa.uiSettings.isMapToolbarEnabled = false
        mapa.setOnMapClickListener { latLng ->
            mostrarDireccion(latLng.latitude, latLng.longitude)
        }
        validarLocalizacion()
    }

    private fun botones() {
        binding.btnAcercar.setOnClickListener {
            // The buttons work before onMapReady has run, so this guard ignores zoom taps until
            // the map exists.
            if (::mapa.isInitialized) {
                mapa.animateCamera(CameraUpdateFactory.zoomIn())
            }
        }

        binding.btnAlejar.setOnClickListener {
            if (::mapa.isInitialized) {
                mapa.animateCamera(CameraUpdateFactory.zoomOut())
            }
        }

        binding.btnMiUbicacion.setOnClickListener {
            mostrarUbicacionUsuario()
        }

        binding.btnElegirUbicacion.setOnClickListener {
            // Ids are fixed at "00", and dire fills both name fields.
            val lugarElegido = Place("00", "00", dire, dire, latitud, longitud, "map", null, "")
            val gson = Gson()
            val editor = Utils.getEncryptedPrefs(this, "cabify")
            // Each branch updates the shared holder and persists the JSON, then returns RESULT_OK
            // to the caller.
            if (tipo == "origen") {
                DondeQuieresIr.setOrigenCabify(lugarElegido)
                val editorItem = editor.edit()
                editorItem.putString("origen", gson.toJson(lugarElegido))
                editorItem.apply()
                setResult(RESULT_OK)
                finish()
            } else if (tipo == "destino") {
                DondeQuieresIr.setDestinoCabify(lugarElegido)
                val editorItem = editor.edit()
                editorItem.putString("destino", gson.toJson(lugarElegido))
                editorItem.apply()
                setResult(RESULT_OK)
                finish()
            }
        }

        // Back closes without calling setResult, so the caller gets no RESULT_OK.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }

        // This goes through the dispatcher, so the on-screen arrow runs the same callback as
        // system back.
        binding.btnBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun validarLocalizacion() {
        if (bogota) {
            mostrarUbicacionUsuario()
        } else {
            binding.btnMiUbicacion.visibility = View.GONE
            mostrarMapaBogota()
        }
        // The thread only schedules work on the main looper. The loading dialog is therefore
        // hidden on the UI thread about 3000 ms after the map is ready.
        val thread = Thread {
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed({
                Utils.ocultarDialogoCargando(this)
            }, 3000)
        }
        thread.start()
    }

    private fun mostrarUbicacionUsuario() {
        if (!::mapa.isInitialized) return
        val puntoUsuario = LatLng(Model.lat, Model.long)
        mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(puntoUsuario, zoomUsuario))
        // Turning on the location dot throws SecurityException without location permission. It is
        // swallowed, so the camera move above still takes effect.
        try {
            mapa.isMyLocationEnabled = true
            mapa.uiSettings.isMyLocationButtonEnabled = false
        } catch (e: SecurityException) {}
    }

    /**
     * This has no isInitialized check, because it is reached only from validarLocalizacion after
     * mapa is set.
     */
    private fun mostrarMapaBogota() {
        val puntoBogota = LatLng(Model.LATITUD_INICIO, Model.LONGITUD_INICIO)
        mapa.animateCamera(CameraUpdateFactory.newLatLngZoom(puntoBogota, zoomBogota))
    }

    private fun mostrarDireccion(lat: Double, lon: Double) {
        val geocoder = Geocoder(this, Locale.getDefault())
        // API 33+ uses the listener form of the geocoder. Older versions run the blocking call on
        // a new thread. Both keep only the first result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(lat, lon, 1, object : Geocoder.GeocodeListener {
              override fun onGeocode(addresses: MutableList<Address>) {
                try {
                    if (addresses.isNotEmpty() && addresses[0].getAddressLine(0).contains("Bogotá")) {
                        // The listener may run off the main thread, so the marker is added through
                        // runOnUiThread.
                        runOnUiThread {
                            addMarker(lat, lon, addresses[0].getAddressLine(0))
                        }
                    } else {
                        mostrarErrorMapa()
                    }
                } catch (e: Exception) {
                    mostrarErrorMapa()
                }
              }

              override fun onError(errorMessage: String?) {
                  mostrarErrorMapa()
              }
            })
        } else {
            Thread {
                try {
                    @Suppress("DEPRECATION")
                    val direccion = geocoder.getFromLocation(lat, lon, 1)
                    // A null list makes `!!` throw, and a null address line makes contains throw.
                    // The catch turns both into the coverage error.
                    if (direccion!!.isNotEmpty() && direccion[0].getAddressLine(0).contains("Bogotá")) {
                        runOnUiThread {
                            addMarker(lat, lon, direccion[0].getAddressLine(0))
                        }
                    } else {
                        mostrarErrorMapa()
                    }
                } catch (e: Exception) {
                    mostrarErrorMapa()
                }
            }.start()
        }
    }

    private fun addMarker(latitude: Double, longitude: Double, dir: String) {
        binding.cardInfo.visibility = View.VISIBLE
        latitud = latitude
        longitud = longitude
        dire = extractStreetFromAddress(dir)
        binding.tvDireccion.text = dire

        // The old marker is removed first, so at most one pin is ever shown.
        miMarcador?.remove()
        val icon = if (tipo == "origen") {
            binding.imgBuscar.setImageResource(R.drawable.ic_ubicacion_origen)
            Utils.obtenerPinOrigen(this)
        } else {
            binding.imgBuscar.setImageResource(R.drawable.ic_ubicacion_destino)
            Utils.obtenerPinDestino(this)
        }

        miMarcador = mapa.addMarker(
            MarkerOptions()
                .position(LatLng(latitude, longitude))
                .icon(icon)
                .anchor(0.5f, 1.0f)
        )
    }

    // Keeps at most the first two address parts that are not the country, the city or a bare number.
    private fun extractStreetFromAddress(fullAddress: String): String {
        val parts = fullAddress.split(",").map { it.trim() }

        // Example: "Calle 26 # 59-51, Teusaquillo, 111321, Bogotá, Colombia" keeps "Calle 26 #
        // 59-51" and "Teusaquillo" and returns "Calle 26 # 59-51, Teusaquillo". Here "111321" is
        // dropped because it has only digits.
        val filtered = parts.filter { part ->
            part.isNotEmpty() &&
                    !part.equals("Colombia", ignoreCase = true) &&
                    !part.equals("Bogotá", ignoreCase = true) &&
                    !part.equals("Bogota", ignoreCase = true) &&
                    part.any { !it.isDigit() && it != ' ' }
        }

        return when {
            // If every part is filtered out, as in "111321, Colombia", the first raw part is
            // returned instead: "111321".
            filtered.isEmpty() -> fullAddress.split(",").firstOrNull()?.trim() ?: fullAddress
            filtered.size == 1 -> filtered[0]
            else -> "${filtered[0]}, ${filtered[1]}"
        }
    }

    /**
     * This is called from geocoder threads, hence runOnUiThread. latitud, longitud and dire keep
     * their last accepted values, so confirming afterwards saves the previous point.
     */
    private fun mostrarErrorMapa() {
        runOnUiThread {
            binding.cardInfo.visibility = View.GONE
            miMarcador?.remove()
            miMarcador = null
            val vista = window.decorView
            UiUtils.mostrarSnackBarSuperiorNuevoIcono(vista, this, "El lugar seleccionado no se encuentra dentro de la cobertura.", false, 2)
        }
    }
}
