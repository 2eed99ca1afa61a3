/*
 * Lets the user pick a place for the role named by the "tipo" extra, drawing on four sources. A
 * typed search goes to the server once the trimmed text reaches three characters. Favourites are
 * reloaded on every onResume, a "Mi Ubicación" row is built from the stored location, and a map
 * dialog offers a point. Each list's adapter receives tipo and this activity. A search swaps the
 * short list (lnViajes) for the results, and shorter text swaps it back. The screen also hosts the
 * departure-time calendar, whose date lives in ActivityBuscarLugares.fecha, and the loading and
 * error callbacks of the BuscarLugares view interface.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Response
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.SearchPlaceReponse
import com.belvetra.maas.app.databinding.DialogBuscarLugaresBinding
import com.belvetra.maas.app.presentation.screens.cabify.mvp.ModeloDondeQuieresIr
import com.belvetra.maas.app.presentation.screens.favorites.mvp.ModeloSaveAddressCabify
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterBuscador
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterFavoritePlace
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterViaje
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogCalendario
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogElegirMapa
import com.belvetra.maas.app.presentation.screens.planning.mvp.BuscarLugaresInterfaces
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Place search of the planner. The extra "tipo" ("origen", "destino", "home" or "favoritos") tells
 * where a picked place goes; the adapters hand it on and close this screen with RESULT_OK. Places
 * come from a search by name (3 letters or more), the user's favourites, the user's own location
 * or a point on the map.
 */
class BuscarLugares : AppCompatActivity(), BuscarLugaresInterfaces.ViewBuscarLugares {

    lateinit var binding: DialogBuscarLugaresBinding
    /**
     * Falls back to "destino" when the extra is missing; handed to every adapter and to the map
     * dialog.
     */
    private var tipo = "destino"
    /**
     * Replaced on each favourites load and sent whole to the favourites screen.
     */
    private var favoritos = ArrayList<Place>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogBuscarLugaresBinding.inflate(layoutInflater)
        setContentView(binding.root)
        tipo = intent.getStringExtra("tipo") ?: "destino"
        binding.rvBusqueda.layoutManager = LinearLayoutManager(this)
        binding.rvFavoritos.layoutManager = LinearLayoutManager(this)
        binding.rvViajes.layoutManager = LinearLayoutManager(this)
        // Results stay hidden until the first search answer arrives.
        binding.rvBusqueda.visibility = View.GONE
        // The calendar only matters when a trip is being planned.
        binding.btnSalirAhora.visibility = if (tipo == "origen" || tipo == "destino") View.VISIBLE else View.GONE
        // Built once, from Model.lat/long as they are at this moment; a later location change does
        // not refresh the row.
        mostrarMiUbicacion()
        botones()
    }

    /** Favourites added or deleted meanwhile (e.g. in "Ver favoritos") show when the search is back. */
    override fun onResume() {
        super.onResume()
        cargarFavoritos()
    }

    private fun botones() {
        binding.btnBack.setOnClickListener { finish() }
        // Setting empty text fires afterTextChanged with "", which hides the results and brings
        // back the short list.
        binding.btnBorrarTexto.setOnClickListener { binding.edPlace.setText("") }
        binding.lyMapa.setOnClickListener { abrirMapa() }
        binding.verMapa.setOnClickListener { abrirMapa() }
        binding.imgBuscarMapa.setOnClickListener { abrirMapa() }
        // The calendar starts from the current ActivityBuscarLugares.fecha, with mostrarFecha
        // passed as the callback that closes it and refreshes the label.
        binding.btnSalirAhora.setOnClickListener {
            DialogCalendario().newInstance(ActivityBuscarLugares.fecha, 1, { mostrarFecha() }, null)
                .show(supportFragmentManager, "dialog_calendario_planeador")
        }
        binding.verFavoritos.setOnClickListener {
            val intent = Intent(this, ActivityFavoritos::class.java)
            // Place is Parcelable, so the whole list travels in the intent.
            intent.putParcelableArrayListExtra("favoritos", favoritos)
            startActivity(intent)
        }
        binding.edPlace.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Trimmed first, so spaces do not count toward the three characters. Example: " ab
                // " stays short, while "abc" starts a search.
                val texto = s?.toString()?.trim() ?: ""
                // Every change at three characters or more sends a new request; answers for older
                // text are dropped in the listener.
                if (texto.length >= 3) {
                    buscar(texto)
                } else {
                    binding.rvBusqueda.visibility = View.GONE
                    binding.lnViajes.visibility = View.VISIBLE
                }
            }
        })
    }

    private fun abrirMapa() {
        DialogElegirMapa().newInstance(tipo).show(supportFragmentManager, "dialog_elegir_mapa")
    }

    private fun mostrarFecha() {
        // Closes the calendar by its tag; allowing state loss keeps the dismiss from throwing if
        // it runs after state was saved.
        supportFragmentManager.findFragmentByTag("dialog_calendario_planeador")?.let {
            (it as androidx.fragment.app.DialogFragment).dismissAllowingStateLoss()
        }
        binding.tvFecha.text = ActivityBuscarLugares.fecha?.let {
            // hh:mm a gives 12-hour time with AM/PM, and day and month names follow the es-CO
            // locale. A null fecha leaves the label empty.
            java.text.SimpleDateFormat("hh:mm a EEE, dd MMM", java.util.Locale.forLanguageTag("es-CO")).format(it)
        } ?: ""
    }

    /**
     * The user's own place heads the short list when the location is known.
     */
    private fun mostrarMiUbicacion() {
        val lista = ArrayList<Place>()
        // 0.0 on both axes counts as no location yet; a single non-zero coordinate is enough to
        // add the row.
        if (Model.lat != 0.0 || Model.long != 0.0) {
            lista.add(Place("00", "00", "Mi Ubicación", Model.direccionUsuario, Model.lat, Model.long, "map", null, ""))
        }
        // The adapter is set even when the list is empty, so the row list is always replaced.
        binding.rvViajes.adapter = AdapterViaje(tipo, lista, this)
    }

    private fun buscar(texto: String) {
        val body = JSONObject().apply {
            put("input", texto)
            put("withProducts", "1")
            put("type", "ALL")
            put("maxNo", "10")
        }
        // Volley delivers the answer on the main thread, so the listener can touch views directly.
        val request = ConsultarLugaresNombreRequest(body, Response.Listener { response ->
            // Answers to an older text are dropped.
            if (binding.edPlace.text.toString().trim() != texto) return@Listener
            val lugares = ArrayList<Place>()
            try {
                // A parse failure or a null data path gives an empty result list rather than an
                // error screen.
                val respuesta = GsonBuilder().create().fromJson(response.toString(), SearchPlaceReponse::class.java)
                val modelo = ModeloSaveAddressCabify()
                // processAddress can turn one address into several places, hence addAll; null
                // entries are skipped.
                respuesta?.data?.direcciones?.forEach { it?.let { a -> lugares.addAll(modelo.processAddress(a)) } }
            } catch (e: Exception) {
                // Drops anything added before the failure, so a half-parsed answer never shows.
                lugares.clear()
            }
            binding.rvBusqueda.adapter = AdapterBuscador(tipo, lugares, this)
            binding.rvBusqueda.visibility = View.VISIBLE
            binding.lnViajes.visibility = View.GONE
        }, Response.ErrorListener {
            // On a request error the results are emptied, but their visibility and the short list
            // are left as they were.
            binding.rvBusqueda.adapter = AdapterBuscador(tipo, ArrayList(), this)
        })
        MySingleton.getInstance(this).addToRequestQueue(request)
    }

    override fun cargarFavoritos() {
        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed before the load
        // returns.
        lifecycleScope.launch {
            // Replaces favoritos outright, which also changes what the favourites screen receives
            // on its next launch.
            favoritos = ModeloDondeQuieresIr().cargarFavoritosEndPoint(this@BuscarLugares)
            binding.rvFavoritos.adapter = AdapterFavoritePlace(tipo, favoritos, this@BuscarLugares)
            // The "no favourites" text shows only for an empty load.
            binding.tvSinFavoritos.visibility = if (favoritos.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(this, "", 1)
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    override fun mostrarAlgoSalioMalAgregandoFavorito() {
        startActivity(Utils.somethingWrong(this, "login", true))
    }

    override fun favoritoRepetido() {
        // Shown when the favourite being added already exists; the false and 3 are passed on to
        // UiUtils as they stand.
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(binding.root, this, getString(R.string.ya_tienes_este_favorito_agregado), false, 3)
    }
}
