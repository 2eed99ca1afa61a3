/*
 * Shows the route options from the "rutas" extra, filtered by the planner-wide SITP/TransMilenio
 * choice in ActivityBuscarLugares.filtro and sorted by orden. mostrarRutas rebuilds the list on
 * first show, on each filter tap and whenever the filter screen returns. onCreate reads the extra,
 * starts the map view and wires the buttons before the first list is drawn. Once the map is ready,
 * onMapReady draws a line and markers between the origin and destination kept in
 * ActivityBuscarLugares. The map view's lifecycle is forwarded by hand from onResume, onPause and
 * onDestroy, and the companion fields outlive any one instance of this screen.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.classResponseObject.Viaje
import com.belvetra.maas.app.databinding.ActivityVerRutasBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterMostrarRuta
import com.belvetra.maas.app.presentation.util.Utils

/**
 * Route options of a door-to-door search (extra "rutas"), ordered by the choice made in
 * ActivityFiltroRutas and filtered by SITP / TransMilenio. A tap on an option opens its detail
 * (AdapterMostrarRuta); the map shows origin and destination.
 */
class ActivityVerRutas : AppCompatActivity(), OnMapReadyCallback {

    private lateinit var binding: ActivityVerRutasBinding
    /**
     * Null until onMapReady; the zoom and location buttons go through mapa?, so they do nothing
     * before then.
     */
    private var mapa: GoogleMap? = null
    /**
     * The full unfiltered list from the extra; mostrarRutas filters and sorts copies of it, so
     * switching a filter off again brings every option back without reloading.
     */
    private var rutas: ArrayList<Viaje> = arrayListOf()

    companion object {
        /** 0 none, 1 fastest, 2 fewer transfers, 3 less walking, 4 cheapest. */
        var orden = 0
        /** True while a tapped option is being fetched, so a second tap waits. */
        var consultando = false
        /** True while the detail screen is on top of this one. */
        var cambioPantalla = false

        /**
         * Orders the options by the chosen criterion; ties keep the server's order. Options
         * without the value go last. 0 or an unknown value keeps the server's order.
         */
        fun ordenarRutas(viajes: List<Viaje>, orden: Int): ArrayList<Viaje> {
            // A null key means no sorting; keys are nullable Ints, so a missing value has to be
            // mapped before comparing.
            val clave: ((Viaje) -> Int?)? = when (orden) {
                1 -> { v -> v.tiempoTotal }
                2 -> { v -> v.numeroTransbordos }
                3 -> { v -> v.tiempoCaminando }
                4 -> { v -> v.costoViaje }
                else -> null
            }
            // Returns a copy even when unsorted, so the adapter never holds the caller's list.
            if (clave == null) return ArrayList(viajes)
            // Null keys become Int.MAX_VALUE so they compare last. Example, orden 1 with
            // tiempoTotal 30, null, 20: keys 30, MAX_VALUE, 20 give the order 20, 30, then the
            // option without a time.
            return ArrayList(viajes.sortedBy { clave(it) ?: Int.MAX_VALUE })
        }
    }

    /**
     * The pre-33 getSerializableExtra overload is deprecated and the cast to ArrayList<Viaje>
     * cannot be checked at runtime, hence both suppressions.
     */
    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVerRutasBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // API 33 and up use the typed overload; either way a missing or non-list extra falls back
        // to an empty list, which shows the empty-state view.
        rutas = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getSerializableExtra("rutas", ArrayList::class.java)
        else intent.getSerializableExtra("rutas")) as? ArrayList<Viaje> ?: arrayListOf()

        // The map view must get onCreate before getMapAsync; onMapReady arrives later, after the
        // list is already drawn.
        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)
        binding.rvRutas.layoutManager = LinearLayoutManager(this)
        botones()
        mostrarPuntos()
        mostrarRutas()
    }

    /**
     * Registered as a property initializer so it exists before the activity starts. Any result, OK
     * or cancelled, redraws the list because the filter screen may have changed orden.
     */
    private val contractFiltro =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { mostrarRutas() }

    private fun botones() {
        binding.btnBack.setOnClickListener { finish() }
        binding.lyFiltro.setOnClickListener {
            contractFiltro.launch(Intent(this, ActivityFiltroRutas::class.java))
        }
        binding.lySitp.setOnClickListener { cambiarFiltro(1) }
        binding.lyTransmi.setOnClickListener { cambiarFiltro(2) }
        binding.btnAcercar.setOnClickListener { mapa?.animateCamera(CameraUpdateFactory.zoomIn()) }
        binding.btnAlejar.setOnClickListener { mapa?.animateCamera(CameraUpdateFactory.zoomOut()) }
        binding.btnMiUbicacion.setOnClickListener {
            mapa?.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(Model.lat, Model.long), 17f))
        }
        // Origin and destination are chosen again on the search screen.
        binding.btnCambiarOrigenDestino.setOnClickListener { finish() }
        binding.lyOrigenDesttino.setOnClickListener { finish() }
    }

    private fun cambiarFiltro(tipo: Int) {
        // Tapping the active filter clears it to 0; tapping the other one switches. Example:
        // filtro 1 and a tap on SITP gives 0, a tap on TransMilenio gives 2. The value lives on
        // ActivityBuscarLugares, so it outlasts this screen.
        ActivityBuscarLugares.filtro = if (ActivityBuscarLugares.filtro == tipo) 0 else tipo
        mostrarRutas()
    }

    private fun mostrarPuntos() {
        ActivityBuscarLugares.origen?.let {
            binding.edOrigen.text = HtmlCompat.fromHtml("<b>Origen: </b>${it.nombre}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        ActivityBuscarLugares.destino?.let {
            binding.edDestino.text = HtmlCompat.fromHtml("<b>Destino: </b>${it.nombre}", HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    private fun mostrarRutas() {
        // Filtering runs before sorting, so the chosen order applies only to what is shown.
        val filtradas = when (ActivityBuscarLugares.filtro) {
            1 -> Utils.filtrarRutasSitp(rutas)
            2 -> Utils.filtrarRutasTransmi(rutas)
            else -> rutas
        }
        // The active filter's icon gets the purple circle, the other a white one.
        binding.imgSitp.setBackgroundResource(
            if (ActivityBuscarLugares.filtro == 1) R.drawable.circulo_morado_fondo else R.drawable.fondo_circulo_blanco
        )
        binding.imgTransmi.setBackgroundResource(
            if (ActivityBuscarLugares.filtro == 2) R.drawable.circulo_morado_fondo else R.drawable.fondo_circulo_blanco
        )
        val lista = ordenarRutas(filtradas, orden)
        // A new adapter is built on every redraw rather than updating the old one.
        binding.rvRutas.adapter = AdapterMostrarRuta(lista, this)
        // lyTexto is the empty-state view, shown when the filter leaves no options.
        binding.lyTexto.visibility = if (lista.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapa = googleMap
        // Without both points nothing is drawn and the camera keeps its default position.
        val origen = ActivityBuscarLugares.origen ?: return
        val destino = ActivityBuscarLugares.destino ?: return
        val a = LatLng(origen.latitud, origen.longitud)
        val b = LatLng(destino.latitud, destino.longitud)
        // A straight segment between the two points, not the path of any option.
        googleMap.addPolyline(PolylineOptions().add(a, b).width(14f).color(Color.parseColor("#5A63FD")))
        googleMap.addMarker(MarkerOptions().position(a).icon(Utils.obtenerIconoOrigen(this)))
        googleMap.addMarker(MarkerOptions().position(b).icon(Utils.obtenerIconoDestino(this)))
        // Fits both points with 200 px of padding.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.Builder().include(a).include(b).build(), 200))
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
        binding.fragmentMap.onDestroy()
        // Clears the fetch flag so a tap left pending when this screen closed does not hold up the
        // next instance.
        consultando = false
        super.onDestroy()
    }
}
