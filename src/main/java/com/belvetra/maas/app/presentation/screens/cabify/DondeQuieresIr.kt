/*
 * Lets the user pick a ride origin and destination, then sends them to a quote screen, an
 * out-of-coverage screen or an out-of-city sheet. Typing in either field waits for a debounce
 * delay and queries a place-search service, then a public ArcGIS geocoder; both result sets are
 * merged into one list, filtered by the typed words and handed to the suggestion display. A
 * confirmed origin or destination is written as JSON into the encrypted "cabify" preferences and
 * also held in the companion's public static places. The flags elegirMapaOrigen and
 * elegirMapaDestino mark a field as holding a confirmed pick; they gate new searches and the
 * search button style. Starting without KEEP_CABIFY_PREFS wipes stored places, reverse-geocodes
 * the device position into the origin and starts the quote flow as soon as both ends are set.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.animation.ObjectAnimator
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.BuscarDireccionesArcgis
import com.belvetra.maas.app.data.models.classResponseObject.SearchPlaceReponse
import com.belvetra.maas.app.databinding.ActivityDondeQuieresIrBinding
import com.belvetra.maas.app.presentation.components.components.CustomButton
import com.belvetra.maas.app.presentation.screens.cabify.adaptadores.AdapterBuscarCabify
import com.belvetra.maas.app.presentation.screens.cabify.dialogs.OutOfBogotaBottomSheetFragment
import com.belvetra.maas.app.presentation.screens.cabify.mvp.DondeQuieresIrInterfaces
import com.belvetra.maas.app.presentation.screens.cabify.mvp.PresenterDondeQuieresIr
import com.belvetra.maas.app.presentation.screens.cabify.servicequote.ServiceQuoteActivity
import com.belvetra.maas.app.presentation.screens.cabify.utils.CabifyUtils
import com.belvetra.maas.app.presentation.screens.favorites.BottomDialogAddEditNameIconFavorite
import com.belvetra.maas.app.presentation.screens.favorites.MainActivityFavoritos
import com.belvetra.maas.app.presentation.screens.favorites.adapters.AdapterFavoritoDondeQuieresIr
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.HomeActivity
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.launch
import org.json.JSONObject
import java.util.Locale

/**
 * Serves as the view of the favorites presenter through mostrarFavoritos, mostrarNoHayFavoritos
 * and the error callbacks, and as the map callback; the Google map only acts as a background.
 */
class DondeQuieresIr : AppCompatActivity(), OnMapReadyCallback, DondeQuieresIrInterfaces.ViewDondeQuieresIr {
    lateinit var binding: ActivityDondeQuieresIrBinding
    var adaptadorOrigen: AdapterBuscarCabify? = null
    var adaptadorDestino: AdapterBuscarCabify? = null
    /**
     * Set when a place arrives from the map picker or the favorites list, so actualizarOrigen
     * starts the quote even when keepPrefs turns auto-quoting off; consultarViaje clears it again.
     */
    var updateOrigen = false
    var updateDestino = false
    /**
     * True while the origin field holds a confirmed place rather than free text;
     * consultarLugaresNombre skips searching while it is set, and actualizarEstadoBotonBuscar
     * needs it to enable the search button.
     */
    var elegirMapaOrigen = false
    var elegirMapaDestino = false
    /**
     * Starts false and is set from the device coordinates by actualizarInBogotaPorCoordenadas,
     * then again by the reverse-geocode result; consultarViaje shows the out-of-city sheet while
     * it is false.
     */
    private var inBogota: Boolean = false
    /**
     * Which field last gained focus: 1 for origin, 2 for destination, 0 after a favorite was
     * applied; it decides which field receives a tapped favorite.
     */
    private var tieneFocus = 0
    /**
     * Both text watchers share this one handler, so a keystroke in either field also cancels the
     * pending search of the other.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Rebuilt on each successful place-search response for the origin field, then extended with
     * the ArcGIS results before display.
     */
    var localizationsOrigen = arrayListOf<Place>()
    var localizationsDestino = arrayListOf<Place>()

    /**
     * On RESULT_OK the flag lets actualizarOrigen start the quote even when keepPrefs is set;
     * actualizarOrigen persists whatever origenCabify holds at that moment.
     */
    private val contractOrigen = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            updateOrigen = true
            actualizarOrigen()
        }
    }
    /**
     * Same as the origin contract, for the destination and destinoCabify.
     */
    private val contractDestino = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            updateDestino = true
            actualizarDestino()
        }
    }
    /**
     * The favorites are reloaded through the presenter only when the favorites screen returns
     * RESULT_OK.
     */
    private val contractMainFavoritos = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            presenter.cargarFavoritos()
        }
    }
    /**
     * Read lazily because the intent is not available while the activity is being constructed.
     * True keeps stored places on start and turns off automatic quoting.
     */
    private val keepPrefs by lazy { 
        intent.getBooleanExtra("KEEP_CABIFY_PREFS", false) 
    }
    /**
     * Computed on each read, so without the extra a completed pair of places goes straight to
     * consultarViaje.
     */
    private val shouldAutoQuote: Boolean
        get() = !keepPrefs

    private lateinit var map: GoogleMap
    private lateinit var presenter: PresenterDondeQuieresIr
    private var favoritos: ArrayList<Place>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        binding = ActivityDondeQuieresIrBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Called after setContentView because the insets listener is attached to the inflated root
        // view binding.main.
        setupEdgeToEdge()

        // The activity is passed both as the presenter's view and as its context.
        presenter = PresenterDondeQuieresIr(this, context = this)
        // A fresh start empties the stored places before mostrarMapaFondo checks them, so the
        // origin is then filled from the device location.
        if(!keepPrefs) {
            limpiarDatos()
        }

        setupGoogleMap(savedInstanceState)
        mostrarMapaFondo()

    }

    private fun setupGoogleMap(savedInstanceState: Bundle?) {
        // MapView needs each activity lifecycle call forwarded by hand, starting here with
        // onCreate and its saved state; the map itself arrives later in onMapReady.
        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)
    }

    /**
     * Runs on every onStart and restores both fields from the stored JSON. A value that fails to
     * parse leaves the static place null and the field empty, yet the confirmed flag is still set.
     */
    private fun prefsIntoUI() {
        val prefs = Utils.getEncryptedPrefs(this, "cabify")
        val gson = Gson()

        val origenStr = prefs.getString("origen", null)
        if (!origenStr.isNullOrEmpty()) {
            origenCabify = runCatching {
                gson.fromJson(origenStr, Place::class.java)
            }.getOrNull()
            binding.edOrigen.setText(origenCabify?.direccion ?: "")
            // Marks the restored text as a confirmed pick so the focus listener does not search it
            // again.
            elegirMapaOrigen = true
        }

        val destinoStr = prefs.getString("destino", null)
        if (!destinoStr.isNullOrEmpty()) {
            destinoCabify = runCatching {
                gson.fromJson(destinoStr, Place::class.java)
            }.getOrNull()
            binding.edDestino.setText(destinoCabify?.direccion ?: "")
            elegirMapaDestino = true
        }

        actualizarEstadoBotonBuscar()
    }

    fun mostrarMapaFondo() {
        // Runs before the origin check so inBogota reflects the last known coordinates before any
        // geocoding result arrives.
        actualizarInBogotaPorCoordenadas()
        val prefsCheck = Utils.getEncryptedPrefs(this, "cabify")
        val origenPrefs = prefsCheck.getString("origen", null)
        val hasOrigen = !origenPrefs.isNullOrEmpty()
        // Listeners are attached before the origin text is set below, so that setText reaches the
        // watchers; their focus check keeps it from starting a search while the field is
        // unfocused.
        botones()
        // Only a fresh start with nothing stored triggers reverse geocoding; with keepPrefs or a
        // stored origin the field shows origenCabify instead.
        val shouldAutoFillOrigin = !keepPrefs && !hasOrigen
        if (shouldAutoFillOrigin) {
            validarUbicacionUsuario()
        } else {
            binding.edOrigen.setText(origenCabify?.direccion ?: "")
            binding.rvOrigen.visibility = View.GONE
            binding.lySenalaUbicacionOrigen.visibility = View.GONE
        }
        
        // Posted so it runs after the first layout pass, when requesting focus and showing the
        // keyboard take effect.
        binding.root.post {
            // FOCUS_FIELD "origen" or "destino" opens that field with the cursor at the end and
            // the keyboard shown; any other value or no extra does nothing.
            when (intent.getStringExtra("FOCUS_FIELD")) {
                "origen" -> {
                    // Cancels the debounced searches queued by the text set above, so the field is
                    // not queried just because it opened.
                    handler.removeCallbacksAndMessages(null)
                    binding.edOrigen.requestFocus()
                    binding.edOrigen.setSelection(binding.edOrigen.text?.length ?: 0)
                    ViewCompat.getWindowInsetsController(binding.edOrigen)?.show(WindowInsetsCompat.Type.ime())
                }
                "destino" -> {
                    handler.removeCallbacksAndMessages(null)
                    binding.edDestino.requestFocus()
                    binding.edDestino.setSelection(binding.edDestino.text?.length ?: 0)
                    ViewCompat.getWindowInsetsController(binding.edDestino)?.show(WindowInsetsCompat.Type.ime())
                }
            }
        }

    }

    fun botones() {

        binding.cardOrigen.elevation = 5f
        binding.cardDestino.elevation = 5f

        binding.btnBorrarOrigen.visibility = View.GONE
        binding.btnBorrarDestino.visibility = View.GONE

        binding.edOrigen.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Runs on every change without the debounce, so clearing the field hides suggestions
            // and errors at once and updates the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.lySenalaUbicacionOrigen.visibility = View.GONE
                    binding.rvOrigen.adapter = null
                    binding.rvOrigen.visibility = View.GONE
                    binding.lyErrorOrigen.visibility = View.GONE
                    actualizarEstadoBotonBuscar()
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Each change restarts the delay: with Model.tiempoEsperaConsulta at 1 the search
                // fires 1000 ms after the last keystroke.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    // At least three characters are needed: "ca" hides the list, "cal" searches.
                    // The callback reads the Editable when the delay ends, so it sees the latest
                    // text.
                    if (s != null && s.isNotEmpty() && s.length >= 3) {
                        // Text set by code while the field is unfocused does not start a search.
                        if (binding.edOrigen.hasFocus()) {
                            // Typing makes the field free text again; this must come before
                            // consultarLugaresNombre, which returns early while the flag is true.
                            elegirMapaOrigen = false
                            binding.btnBorrarOrigen.visibility = View.VISIBLE
                            binding.lyErrorOrigen.visibility = View.GONE
                            binding.lySenalaUbicacionOrigen.visibility = View.VISIBLE
                            // Type 1 means origin and 2 destination in every method that takes a
                            // tipo.
                            consultarLugaresNombre(s.toString(), 1)
                            binding.rvDestino.visibility = View.GONE
                            binding.lySenalaUbicacionDestino.visibility = View.GONE
                        }
                    } else if (s == null || s.length < 3) {
                        binding.btnBorrarOrigen.visibility = View.GONE
                        binding.lySenalaUbicacionOrigen.visibility = View.GONE
                        binding.rvOrigen.adapter = null
                        binding.rvOrigen.visibility = View.GONE
                    }
                }, (Model.tiempoEsperaConsulta * 1000).toLong())
            }
        })

        binding.btnBorrarOrigen.setOnClickListener {
            binding.lySenalaUbicacionOrigen.visibility = View.GONE
            binding.rvOrigen.adapter = null
            binding.rvOrigen.visibility = View.GONE
            binding.btnBorrarOrigen.visibility = View.GONE
        }

        binding.edDestino.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Same immediate clearing as for the origin field, applied to the destination views.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    binding.lySenalaUbicacionDestino.visibility = View.GONE
                    binding.rvDestino.adapter = null
                    binding.rvDestino.visibility = View.GONE
                    binding.lyErrorDestino.visibility = View.GONE
                    actualizarEstadoBotonBuscar()
                }
            }

            // Same debounced flow as the origin watcher, sharing the handler and the
            // three-character minimum.
            override fun afterTextChanged(s: Editable?) {
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    if (s != null && s.isNotEmpty() && s.length >= 3) {
                        if (binding.edDestino.hasFocus()) {
                            elegirMapaDestino = false
                            binding.btnBorrarDestino.visibility = View.VISIBLE
                            binding.lyErrorDestino.visibility = View.GONE
                            binding.lySenalaUbicacionDestino.visibility = View.VISIBLE
                            binding.rvOrigen.visibility = View.GONE
                            binding.lySenalaUbicacionOrigen.visibility = View.GONE
                            consultarLugaresNombre(s.toString(), 2)
                        }
                    } else if (s == null || s.length < 3) {
                        binding.btnBorrarDestino.visibility = View.GONE
                        binding.lySenalaUbicacionDestino.visibility = View.GONE
                        binding.rvDestino.adapter = null
                        binding.rvDestino.visibility = View.GONE
                    }
                }, (Model.tiempoEsperaConsulta * 1000).toLong())
            }
        })

        // Clearing also calls limpiarOrigen, which un-confirms the field and removes the stored
        // origin unless keepPrefs is set.
        binding.btnBorrarOrigen.setOnClickListener {
            binding.lySenalaUbicacionOrigen.visibility = View.GONE
            binding.rvOrigen.adapter = null
            binding.rvOrigen.visibility = View.GONE
            binding.btnBorrarOrigen.visibility = View.GONE
            binding.edOrigen.setText("")
            binding.lyErrorOrigen.visibility = View.GONE
            limpiarOrigen()
        }

        binding.btnBorrarDestino.setOnClickListener {
            binding.lySenalaUbicacionDestino.visibility = View.GONE
            binding.rvDestino.adapter = null
            binding.rvDestino.visibility = View.GONE
            binding.btnBorrarDestino.visibility = View.GONE
            binding.edDestino.setText("")
            binding.lyErrorDestino.visibility = View.GONE
            limpiarDestino()
        }

        // Opens the map picker for the origin, passing whether the user is inside the city; its
        // result arrives through contractOrigen.
        binding.lySenalaUbicacionOrigen.setOnClickListener {
            enviarEventoAnalyticsOpcionSeleccionOrigenDestino(3)
            contractOrigen.launch(Intent(this, ElegirMapa::class.java).apply {
                putExtra("tipo", "origen")
                putExtra("bogota", inBogota)
            }, Utils.getAnimationContract(this@DondeQuieresIr))
            binding.root.clearFocus()
        }

        binding.lySenalaUbicacionDestino.setOnClickListener {
            enviarEventoAnalyticsOpcionSeleccionOrigenDestino(3)
            contractDestino.launch(Intent(this, ElegirMapa::class.java).apply {
                putExtra("tipo", "destino")
                putExtra("bogota", inBogota)
            }, Utils.getAnimationContract(this@DondeQuieresIr))
            binding.root.clearFocus()
        }

        // This link is shown in the no-results state; it launches the same picker but sends no
        // analytics event.
        binding.senalaUbicacionMapaOrigenError.setOnClickListener {
            contractOrigen.launch(Intent(this, ElegirMapa::class.java).apply {
                putExtra("tipo", "origen")
                putExtra("bogota", inBogota)
            }, Utils.getAnimationContract(this@DondeQuieresIr))
            binding.root.clearFocus()
        }


        binding.senalaUbicacionMapaDestinoError.setOnClickListener {
            contractDestino.launch(Intent(this, ElegirMapa::class.java).apply {
                putExtra("tipo", "destino")
                putExtra("bogota", inBogota)
            }, Utils.getAnimationContract(this@DondeQuieresIr))
            binding.root.clearFocus()
        }

        // The listener fires on both gain and loss of focus, so the event is sent each time.
        binding.edOrigen.setOnFocusChangeListener { _, hasFocus ->
            enviarEventoAnalyticsOpcionSeleccionOrigenDestino(1)
            if (hasFocus) {
                binding.lyErrorOrigen.visibility = View.GONE
                binding.lySenalaUbicacionDestino.visibility = View.GONE
                binding.lyErrorDestino.visibility = View.GONE
                binding.rvDestino.visibility = View.GONE
                // Raises the focused card and lowers the other one over 200 ms.
                ObjectAnimator.ofFloat(binding.cardOrigen, "cardElevation", 20f).setDuration(200).start()
                ObjectAnimator.ofFloat(binding.cardDestino, "cardElevation", 5f).setDuration(200).start()
                binding.btnBorrarDestino.visibility = View.GONE
                tieneFocus = 1
                // Non-empty text that is not a confirmed pick is searched again at once, without
                // the debounce; confirmed text only shows the clear button, and empty text shows
                // the map picker option.
                if (binding.edOrigen.text.toString().isNotEmpty()) {
                    binding.btnBorrarOrigen.visibility = View.VISIBLE
                    if (!elegirMapaOrigen) {
                        binding.lySenalaUbicacionOrigen.visibility = View.VISIBLE
                        consultarLugaresNombre(binding.edOrigen.text.toString(), 1)
                        binding.rvDestino.visibility = View.GONE
                        binding.lySenalaUbicacionDestino.visibility = View.GONE
                    }
                } else {
                    binding.lySenalaUbicacionOrigen.visibility = View.VISIBLE
                }
            } else {
                ObjectAnimator.ofFloat(binding.cardOrigen, "cardElevation", 5f).setDuration(200).start()
            }
        }

        binding.edDestino.setOnFocusChangeListener { _, hasFocus ->
            enviarEventoAnalyticsOpcionSeleccionOrigenDestino(2)
            if (hasFocus) {
                binding.lyErrorDestino.visibility = View.GONE
                binding.lySenalaUbicacionOrigen.visibility = View.GONE
                binding.lyErrorOrigen.visibility = View.GONE
                binding.rvOrigen.visibility = View.GONE
                ObjectAnimator.ofFloat(binding.cardDestino, "cardElevation", 20f).setDuration(200).start()
                ObjectAnimator.ofFloat(binding.cardOrigen, "cardElevation", 5f).setDuration(200).start()
                binding.btnBorrarOrigen.visibility = View.GONE
                // Records the destination as the target for a tapped favorite.
                tieneFocus = 2
                if (binding.edDestino.text.toString().isNotEmpty()) {
                    binding.btnBorrarDestino.visibility = View.VISIBLE
                    if (!elegirMapaDestino) {
                        binding.lySenalaUbicacionDestino.visibility = View.VISIBLE
                        consultarLugaresNombre(binding.edDestino.text.toString(), 2)
                        binding.rvOrigen.visibility = View.GONE
                        binding.lySenalaUbicacionOrigen.visibility = View.GONE
                    }
                } else {
                    binding.lySenalaUbicacionDestino.visibility = View.VISIBLE
                }
            } else {
                ObjectAnimator.ofFloat(binding.cardDestino, "cardElevation", 5f).setDuration(200).start()
            }
        }

        // Without keepPrefs back only closes the screen; with it the stored places are wiped and
        // the home screen is opened before closing.
        onBackPressedDispatcher.addCallback(this) {
            if(!keepPrefs) {
                finish()
            } else {
                limpiarDatos()
                startActivity(Intent(this@DondeQuieresIr, HomeActivity::class.java), Utils.getAnimation(this@DondeQuieresIr))
                finish()
            }
        }

        // Behaves the same as the back callback.
        binding.btnBack.setOnClickListener {
            if(!keepPrefs) {
                finish()
            } else {
                limpiarDatos()
                startActivity(Intent(this, HomeActivity::class.java), Utils.getAnimation(this))
                finish()
            }
        }

        binding.verFavoritos.setOnClickListener {
            // A non-empty favorites list opens the favorites screen; null or empty opens the
            // add-favorite sheet instead.
            if (favoritos != null && !favoritos?.isEmpty()!!) {
                val i = Intent(this, MainActivityFavoritos::class.java)
                contractMainFavoritos.launch(i)
            } else {
                mostrarBottomDialogAgregarFavorito()
            }
        }

        // Reads both places from the stored JSON rather than from the text fields; if either is
        // absent or fails to parse, the tap does nothing.
        binding.btnBuscar.setOnClickListener {
            val prefs = Utils.getEncryptedPrefs(this, "cabify")
            val gson = Gson()

            val origenStr = prefs.getString("origen", null)
            val destinoStr = prefs.getString("destino", null)

            val origen = origenStr?.takeIf { it.isNotEmpty() }?.let { json ->
                runCatching { gson.fromJson(json, Place::class.java) }.getOrNull()
            } ?: return@setOnClickListener

            val destino = destinoStr?.takeIf { it.isNotEmpty() }?.let { json ->
                runCatching { gson.fromJson(json, Place::class.java) }.getOrNull()
            } ?: return@setOnClickListener

            consultarViaje(origen, destino)
        }
    }

    /**
     * Consulta lugares usando la API externa de búsqueda.
     */
    fun consultarLugaresNombre(nombre: String, tipo: Int) {
        // 🛑 VALIDACIÓN PREVIA DE FOCO - Muy importante
        if (elegirMapaOrigen && tipo == 1) {
            // Confirmed text is never searched; the list and map option for that field are hidden
            // instead.
            binding.rvOrigen.visibility = View.GONE
            binding.lySenalaUbicacionOrigen.visibility = View.GONE
            return
        }
        if (elegirMapaDestino && tipo == 2) {
            binding.rvDestino.visibility = View.GONE
            binding.lySenalaUbicacionDestino.visibility = View.GONE
            return
        }
        
        // Request body for the place-search service, asking for at most five results.
        val parametros = JSONObject()
        try {
            parametros.put("input", nombre)
            parametros.put("withProducts", "1")
            parametros.put("type", "P")
            parametros.put("maxNo", "5")
        } catch (e: Exception) {
            println("error")
        }
        val jsonObjectRequest = LocationByNameRequest(parametros, { response ->
            if (response != null) {
                try {
                    val gson = GsonBuilder().create()
                    val reponse = gson.fromJson(response.toString(), SearchPlaceReponse::class.java)
                    if (tipo == 1) {
                        // The list for the field is replaced on each response before entries are
                        // added, so results of earlier queries do not carry over.
                        localizationsOrigen = arrayListOf<Place>()

                    } else {
                        localizationsDestino = arrayListOf<Place>()
                    }

                    //Primero se agrega Mi ubicación en el top
                    if(inBogota){
                        // The first entry takes the part of Model.direccionUsuario before the
                        // first comma: "Calle 10 # 5-20, Bogotá" gives "Calle 10 # 5-20".
                        var direccionConsulta = ""
                        try{
                            val arrayDireccion = Model.direccionUsuario.split(",")
                            if(arrayDireccion.isNotEmpty()) direccionConsulta = arrayDireccion[0]
                        } catch (e: Exception) {
                        }
                        // Id "00" marks this entry; mostrarSugerencias sorts it to the top.
                        val miUbicacion = Place("00", "", "Mi Ubicación", direccionConsulta,
                            Model.lat, Model.long,"",null, "")

                        // Only the origin list receives this entry, and only while inBogota is
                        // true.
                        if(tipo == 1){
                            localizationsOrigen.add(miUbicacion)
                        }
                    }

                    // A response without data throws here and ends on the error page through the
                    // catch below. The same happens with a missing icono. A place without an id is
                    // skipped.
                    for (i in 0 until (reponse.data!!.direcciones?.size ?: 0)) {
                        // Null slots are skipped; one slot can add two entries, an address or
                        // place and a stop.
                        if (reponse.data!!.direcciones!![i] != null) {
                            if (reponse.data!!.direcciones!![i]!!.direccion != null && reponse.data!!.direcciones!![i]!!.direccion!!.id != null) {
                                //Si el tipo es poi, se cambia el nombre
                                if ("POI".equals(reponse.data!!.direcciones!![i]!!.direccion!!.tipo,ignoreCase = true)){

                                    // For a POI named "Museo, Calle 1, Centro" the name becomes
                                    // "Museo" and the remaining parts are joined without
                                    // separators as " Calle 1 Centro", then trimmed to "Calle 1
                                    // Centro". The inner i shadows the outer one only inside its
                                    // own loop.
                                    val arrayNombre = reponse.data!!.direcciones!![i]!!.direccion!!.nombre.split(",")
                                    var direccion = ""
                                    if(arrayNombre.isNotEmpty() && arrayNombre.size > 1){
                                        for (i in 1 until arrayNombre.size){
                                            direccion += arrayNombre[i]
                                        }
                                    }

                                    val localizationElement = Place (
                                        id = reponse.data!!.direcciones!![i]!!.direccion!!.id!!,
                                        id2 = reponse.data!!.direcciones!![i]!!.direccion!!.id2,
                                        nombre = arrayNombre[0],
                                        direccion = direccion.trimStart(),
                                        lat = reponse.data!!.direcciones!![i]!!.direccion!!.latitud,
                                        lng = reponse.data!!.direcciones!![i]!!.direccion!!.longitud,
                                        tipo = reponse.data!!.direcciones!![i]!!.direccion!!.icono!!.nombre,
                                        idParadaSugerida = null,
                                        localidad = ""
                                    )
                                    if(tipo == 1) localizationsOrigen.add(localizationElement) else localizationsDestino.add(
                                        localizationElement
                                    )
                                } else {
                                    // Plain addresses use the full name for both name and address
                                    // and set idParadaSugerida to "direccion".
                                    val localizationElement = Place (
                                        id = reponse.data!!.direcciones!![i]!!.direccion!!.id!!,
                                        id2 = reponse.data!!.direcciones!![i]!!.direccion!!.id2,
                                        nombre = reponse.data!!.direcciones!![i]!!.direccion!!.nombre,
                                        direccion = reponse.data!!.direcciones!![i]!!.direccion!!.nombre,
                                        lat = reponse.data!!.direcciones!![i]!!.direccion!!.latitud,
                                        lng = reponse.data!!.direcciones!![i]!!.direccion!!.longitud,
                                        tipo = reponse.data!!.direcciones!![i]!!.direccion!!.icono!!.nombre,
                                        idParadaSugerida = "direccion",
                                        localidad = ""
                                    )
                                    if(tipo == 1) localizationsOrigen.add(localizationElement) else localizationsDestino.add(
                                        localizationElement
                                    )
                                }
                            }

                            // A stop in the same slot becomes its own entry, named by the part
                            // before its first comma.
                            if (reponse.data!!.direcciones!![i]!!.paradas != null && reponse.data!!.direcciones!![i]!!.paradas!!.id != null) {

                                val arrayNombre = reponse.data!!.direcciones!![i]!!.paradas!!.nombre.split(",")
                                var direccion = ""
                                if(arrayNombre.isNotEmpty() && arrayNombre.size > 1){
                                    for (i in 1 until arrayNombre.size){
                                        direccion += arrayNombre[i]
                                    }
                                }

                                // With two or more ids the second is used, otherwise the first:
                                // ["A","B"] gives "B", ["A"] gives "A"; a null or empty list
                                // leaves it null.
                                var idParadaSugerida: String? = null
                                if(reponse.data!!.direcciones!![i]!!.paradas!!.listaId != null
                                    && reponse.data!!.direcciones!![i]!!.paradas!!.listaId!!.isNotEmpty()){
                                    idParadaSugerida = if(reponse.data!!.direcciones!![i]!!.paradas!!.listaId!!.size >= 2){
                                        reponse.data!!.direcciones!![i]!!.paradas!!.listaId!![1]
                                    } else {
                                        reponse.data!!.direcciones!![i]!!.paradas!!.listaId!![0]
                                    }
                                }

                                // A null isEstacion counts as a plain stop.
                                val esEstacion = reponse.data!!.direcciones!![i]!!.paradas!!.isEstacion == true

                                //Si es tipo estacion mostrará tipo estacion sino mostrará tipo parada
                                val tipoParada = if(esEstacion) "estacion" else "parada"

                                val localizationElement = Place (
                                    id = reponse.data!!.direcciones!![i]!!.paradas!!.id!!,
                                    id2 = reponse.data!!.direcciones!![i]!!.paradas!!.id2,
                                    nombre = arrayNombre[0],
                                    direccion = arrayNombre[0], //Nombre del paradero
                                    lat = reponse.data!!.direcciones!![i]!!.paradas!!.latitud,
                                    lng = reponse.data!!.direcciones!![i]!!.paradas!!.longitud,
                                    tipo = tipoParada,
                                    idParadaSugerida = idParadaSugerida,
                                    localidad = ""
                                )
                                if(tipo == 1) localizationsOrigen.add(localizationElement) else localizationsDestino.add(
                                    localizationElement
                                )
                            }
                        }
                    }

                    // The ArcGIS lookup runs after a parsed response and appends to the same list,
                    // so its results follow those of the place-search service.
                    if (tipo == 1) {
                        lifecycleScope.launch {
                            buscarDireccionesArcgis(nombre, localizationsOrigen, tipo)
                        }
                    }else if (tipo == 2){
                        lifecycleScope.launch {
                            buscarDireccionesArcgis(nombre, localizationsDestino, tipo)
                        }
                    }
                } catch (e: Exception) {
                    // Any parse or null failure opens the error screen, which also closes this
                    // one.
                    mostrarAlgoSalioMal()
                }
            }
        },
        {
            // When a network response exists it is stored through Utils; without one
            // Model.errorHttp is emptied.
            it.networkResponse?.let { _ -> Utils.guardarErrorHttp(it) } ?: run { Model.errorHttp = "" }
            // A 401 ends on the error screen; other failures still try ArcGIS with the field's
            // list as it stands, since this path does not rebuild it.
            if (it.networkResponse != null && it.networkResponse.statusCode == 401) {
                mostrarAlgoSalioMal()
            } else {
                lifecycleScope.launch {
                    buscarDireccionesArcgis(nombre, if (tipo == 1) localizationsOrigen else localizationsDestino, tipo)
                }
            }
        })
        // Queued on the Volley queue held by MySingleton; Volley delivers both callbacks on the
        // main thread.
        MySingleton.getInstance(this).addToRequestQueue(jsonObjectRequest)
    }


    /**
     * Buscador de respaldo
     *
     * Obtiene sugerencias de ubicaciones de la API de ArcGIS y las agrega a la lista recibida.
     * Las sugerencias no serán de estaciones o paraderos zona.
     */
    suspend fun buscarDireccionesArcgis(
        direccion: String,
        lista: ArrayList<Place>,
        tipo: Int,
    ) {
        // The search box matches the one in actualizarInBogotaPorCoordenadas and at most five
        // candidates are asked for; the Uri builder encodes the query values.
        val url = Uri.parse("https://geocode.arcgis.com/arcgis/rest/services/World/GeocodeServer/findAddressCandidates").buildUpon()
            .appendQueryParameter("address", direccion)
            .appendQueryParameter("city", "Bogota")
            .appendQueryParameter("countryCode", "COL")
            .appendQueryParameter("searchExtent", "-74.445,3.7498,-73.9978,4.8324")
            .appendQueryParameter("maxLocations", "5")
            .appendQueryParameter("f", "json")
            .appendQueryParameter("outFields", "Match_addr,Addr_type,District,HouseNo")
            .appendQueryParameter("token", "YOUR_ARCGIS_API_KEY")
            .build().toString()
        // Although declared suspend, the function returns as soon as the request is queued; the
        // callbacks finish the work later.
        val rq = JsonObjectRequest(Request.Method.GET, url, null, { response ->
            try{
                val gson = GsonBuilder().create()
                val reponse  = gson.fromJson(response.toString(), BuscarDireccionesArcgis::class.java)
                if (reponse!=null && reponse.candidatos.isNotEmpty()){
                    reponse.candidatos.forEach { place ->
                        val arrayNombre = place.direccion.split(",")

                        var direccion = arrayNombre[0]
                        direccion = "$direccion ${place.atributos.localidad}"

                        if (!direccion.contains("Bogotá")) {
                            direccion = "$direccion, Bogotá"
                        }

                        val localizationElement = Place (
                            id = "",
                            id2 = "",
                            nombre = direccion,
                            direccion = direccion,
                            lat = place.ubicacion.latitud,
                            lng = place.ubicacion.longitud,
                            tipo = "",
                            idParadaSugerida = "direccion",
                            localidad = ""
                        )

                        // No se incluyen lugares que estén duplicados
                        val nombreLugarArcgis = arrayNombre[0]
                        // A candidate is dropped when any entry already in the list has a name
                        // containing its first address part, including entries added earlier in
                        // this loop.
                        val repetido = lista.any { it.nombre.contains(nombreLugarArcgis) }
                        if (!repetido) {
                            lista.add(localizationElement)
                        }
                    }

                    // The list is reversed unless some entry's direccion is exactly "Estación" or
                    // "Parada"; reversing moves the "Mi Ubicación" entry to the end, and
                    // mostrarSugerencias sorts it back to the top.
                    val contieneReversa = lista.any { it.direccion == "Estación" || it.direccion == "Parada" }
                    if(!contieneReversa) lista.reverse()
                }

            } catch (e: Exception){

            }

            // Con cualquier resultado mostrar sugerencias
            mostrarSugerencias(lista, tipo, direccion)
        }, {
            // Ante error también mostrar lista si hay algo
            mostrarSugerencias(lista, tipo, direccion)
        })
        MySingleton.getInstance(this).addToRequestQueue(rq)
    }



    /**
     * Filters the merged list against the typed text and either shows it or switches the field to
     * its no-results state.
     */
    private fun mostrarSugerencias(lista: ArrayList<Place>, tipo: Int, direccion: String = "") {
        
        // Filtro más flexible por todas las palabras
        val listaFiltrada: ArrayList<Place> = if (direccion.isBlank()) {
            // A blank query keeps the list itself, so the sort below reorders the field's stored
            // list in place.
            lista
        } else {
            // Every word of the normalized query must appear in the normalized name plus address:
            // "Cra 7 #32" gives the tokens cra, 7 and 32. Matching is by substring, so "7" also
            // matches "17".
            val direccionFiltrar = normalizeAddressText(direccion)
            val tokens = direccionFiltrar.split(" ").filter { it.isNotEmpty() }
            
            fun coincide(p: Place, ts: List<String>): Boolean {
                if (ts.isEmpty()) return true
                val texto = normalizeAddressText(p.nombre) + " " + normalizeAddressText(p.direccion)
                return ts.all { texto.contains(it) }
            }
            
            val coincidenTodas = lista.filterTo(ArrayList()) { coincide(it, tokens) }
            
            // Si quedó vacío por filtros, tomo solo lo anterior a '#' y vuelvo a intentar
            if (coincidenTodas.isEmpty()) {
                // With no match, only the text before '#' is retried: "Calle 10 # 5-20" becomes
                // "calle 10". If that part is empty or normalizes to the same text, the empty
                // result stands.
                val soloParte = direccion.split("#").firstOrNull()?.trim().orEmpty()
                val direccionSolo = normalizeAddressText(soloParte)
                if (direccionSolo.isNotEmpty() && direccionSolo != direccionFiltrar) {
                    val tokens2 = direccionSolo.split(" ").filter { it.isNotEmpty() }
                    lista.filterTo(ArrayList()) { coincide(it, tokens2) }
                } else {
                    coincidenTodas
                }
            } else {
                coincidenTodas
            }
        }

        if (listaFiltrada.isNotEmpty()) {
            // The comparator puts id "00" entries first; sortWith is stable, so the other entries
            // keep their order.
            listaFiltrada.sortWith(compareByDescending<Place> { it.id == "00" })
            lifecycleScope.launch {
                // Display is handed to MostrarSugerencias in a coroutine on this activity's
                // lifecycle scope.
                MostrarSugerencias(tipo, this@DondeQuieresIr, listaFiltrada).mostrar()
            }
        } else {
            // An empty result shows the field's error view and un-confirms the field.
            if (tipo == 1) {
                mostrarSinResultadosOrigen()
            }else{
                mostrarSinResultadosdestino()
            }
        }
    }

    /**
     * Sizes the origin list to fit all items without scrolling by creating and binding a throwaway
     * holder per position and adding up each item's layout-param height: three rows declared 150
     * px tall give 450 px.
     */
    fun actualizarRvOrigen() {
        if (adaptadorOrigen == null) return
        var h = 0
        var multiplicador = 0
        for (item in 0 until adaptadorOrigen!!.itemCount) {
            val holder = adaptadorOrigen!!.createViewHolder(
                binding.rvOrigen,
                adaptadorOrigen!!.getItemViewType(multiplicador)
            )
            adaptadorOrigen!!.onBindViewHolder(holder, multiplicador)
            holder.itemView.measure(0, 0)
            val lp = holder.itemView.getLayoutParams()
            h += lp.height
            multiplicador = multiplicador + 1
        }
        val lp = binding.rvOrigen.getLayoutParams()
        lp.height = h
        binding.rvOrigen.setLayoutParams(lp)
    }

    /**
     * Same sizing as actualizarRvOrigen, for the destination list.
     */
    fun actualizarRvDestino() {
        if (adaptadorDestino == null) return
        var h = 0
        var multiplicador = 0
        for (item in 0 until adaptadorDestino!!.itemCount) {
            val holder = adaptadorDestino!!.createViewHolder(
                binding.rvDestino,
                adaptadorDestino!!.getItemViewType(multiplicador)
            )
            adaptadorDestino!!.onBindViewHolder(holder, multiplicador)
            holder.itemView.measure(0, 0)
            val lp = holder.itemView.getLayoutParams()
            h += lp.height
            multiplicador = multiplicador + 1
        }
        val lp = binding.rvDestino.getLayoutParams()
        lp.height = h
        binding.rvDestino.setLayoutParams(lp)
    }


    /**
     * Hides the loading dialog, opens the shared error screen and closes this one.
     */
    private fun mostrarAlgoSalioMal() {
        Utils.ocultarDialogoCargando(this)
        startActivity(Utils.somethingWrong(this, "login", true), Utils.getAnimation(this))
        finish()
    }

    // Extrae la calle principal de la dirección completa de Android Location API
    private fun extractStreetFromAddress(fullAddress: String): String {
        // Splits on commas and drops empty parts, the country, the city in either spelling and
        // all-digit parts such as postal codes. "Calle 26, Teusaquillo, Bogotá, 111321, Colombia"
        // gives "Calle 26, Teusaquillo"; "Cra 7 #32-16, Bogotá" gives "Cra 7 #32-16". If nothing
        // is left, the first raw part is returned.
        val partes = fullAddress.split(",").map { it.trim() }
        val filtradas = partes.filter { parte ->
            parte.isNotEmpty() &&
            !parte.equals("Colombia", ignoreCase = true) &&
            !parte.equals("Bogotá", ignoreCase = true) &&
            !parte.equals("Bogota", ignoreCase = true) &&
            !parte.all { it.isDigit() || it == ' ' }
        }
        
        return when {
            filtradas.isEmpty() -> fullAddress.split(",").firstOrNull()?.trim() ?: fullAddress
            filtradas.size == 1 -> filtradas[0]
            else -> "${filtradas[0]}, ${filtradas[1]}"  // Primera y segunda parte útiles
        }
    }

    /**
     * Reverse-geocodes Model.lat and Model.long into one address. A first address line containing
     * "Bogotá" gives an origin with id "00" at the device position and sets inBogota; no result,
     * an error, another city or an exception set a fixed fallback place and clear inBogota. Each
     * outcome saves the origin through actualizarOrigen and hides the loading dialog.
     */
    private fun validarUbicacionUsuario() {
        val geocoder = Geocoder(this, Locale.getDefault())
        // From API 33 the listener form is used; older versions run the blocking call on a worker
        // thread and post the result back to the UI thread.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            geocoder.getFromLocation(Model.lat, Model.long, 1, object : Geocoder.GeocodeListener {
              override fun onGeocode(addresses: MutableList<Address>) {
                // El resultado puede llegar fuera del hilo principal; la UI se actualiza en él
                runOnUiThread {
                    try {
                        if (addresses.isNotEmpty()) {
                            // A null address line throws here and lands in the catch, which
                            // applies the fallback place.
                            if(addresses[0].getAddressLine(0).contains("Bogotá")) {
                                val nombreUbicacion = extractStreetFromAddress(addresses[0].getAddressLine(0) ?: "")
                                origenCabify = Place(
                                    id = "00",
                                    id2 = "",
                                    nombre = nombreUbicacion,
                                    direccion = nombreUbicacion,
                                    lat = Model.lat,
                                    lng = Model.long,
                                    tipo = "",
                                    null, ""
                                )
                                binding.edOrigen.setText(origenCabify?.direccion)
                                // actualizarOrigen persists origenCabify and can start the quote
                                // if a destination is already stored.
                                actualizarOrigen()
                                inBogota = true
                                Utils.ocultarDialogoCargando(this@DondeQuieresIr)
                            } else {
                                inBogota = false
                                origenCabify = Place(
                                    id = "00",
                                    id2 = "",
                                    nombre = "Torre Colpatria",
                                    direccion = "Torre Colpatria",
                                    lat = 4.6108333333333,
                                    lng = -74.070277777778,
                                    tipo = "",
                                    null, ""
                                )
                                binding.edOrigen.setText(origenCabify?.direccion)
                                actualizarOrigen()
                                Utils.ocultarDialogoCargando(this@DondeQuieresIr)
                            }
                        }else {
                            inBogota = false
                            origenCabify = Place(
                                id = "00",
                                id2 = "",
                                nombre = "Torre Colpatria",
                                direccion = "Torre Colpatria",
                                lat = 4.6108333333333,
                                lng = -74.070277777778,
                                tipo = "",
                                null, ""
                            )
                            binding.edOrigen.setText(origenCabify?.direccion)
                            actualizarOrigen()
                            Utils.ocultarDialogoCargando(this@DondeQuieresIr)
                        }
                    } catch (e: Exception) {
                        inBogota = false
                        origenCabify = Place(
                            id = "00",
                            id2 = "",
                            nombre = "Torre Colpatria",
                            direccion = "Torre Colpatria",
                            lat = 4.6108333333333,
                            lng = -74.070277777778,
                            tipo = "",
                            null, ""
                        )
                        binding.edOrigen.setText(origenCabify?.direccion)
                        actualizarOrigen()
                        Utils.ocultarDialogoCargando(this@DondeQuieresIr)
                    }
                }
              }

              override fun onError(errorMessage: String?) {
                  // Errors take the empty-result path, so they also end with the fallback place.
                  onGeocode(mutableListOf())
              }
            })
        } else {
            Thread {
            // Any geocoder exception becomes null and is handled like an empty result.
            val addresses = try { geocoder.getFromLocation(Model.lat, Model.long, 1) } catch (e: Exception) { null }
            runOnUiThread {
            try {
                if (addresses == null || addresses.isEmpty()) {
                    inBogota = false
                    origenCabify = Place(
                        id = "00",
                        id2 = "",
                        nombre = "Torre Colpatria",
                        direccion = "Torre Colpatria",
                        lat = 4.6108333333333,
                        lng = -74.070277777778,
                        tipo = "",
                        null, ""
                    )
                    binding.edOrigen.setText(origenCabify?.direccion)
                    actualizarOrigen()
                    Utils.ocultarDialogoCargando(this)
                    // Leaves only the runOnUiThread block; the worker thread has nothing else to
                    // do.
                    return@runOnUiThread
                }
                if(addresses[0].getAddressLine(0).contains("Bogotá")) {
                    val nombreUbicacion = extractStreetFromAddress(addresses[0].getAddressLine(0) ?: "")
                    origenCabify = Place(
                        id = "00",
                        id2 = "",
                        nombre = nombreUbicacion,
                        direccion = nombreUbicacion,
                        lat = Model.lat,
                        lng = Model.long,
                        tipo = "",
                        null, ""
                    )
                    binding.edOrigen.setText(origenCabify?.direccion)
                    inBogota = true
                    actualizarOrigen()
                    elegirMapaOrigen = true
                    Utils.ocultarDialogoCargando(this)
                } else {
                    inBogota = false
                    origenCabify = Place(
                        id = "00",
                        id2 = "",
                        nombre = "Torre Colpatria",
                        direccion = "Torre Colpatria",
                        lat = 4.6108333333333,
                        lng = -74.070277777778,
                        tipo = "",
                        null, ""
                    )
                    binding.edOrigen.setText(origenCabify?.direccion)
                    actualizarOrigen()
                    Utils.ocultarDialogoCargando(this)
                }
            } catch (e: Exception) {
                inBogota = false
                origenCabify = Place(
                    id = "00",
                    id2 = "",
                    nombre = "Torre Colpatria",
                    direccion = "Torre Colpatria",
                    lat = 4.6108333333333,
                    lng = -74.070277777778,
                    tipo = "",
                    null, ""
                )
                binding.edOrigen.setText(origenCabify?.direccion)
                actualizarOrigen()
                Utils.ocultarDialogoCargando(this)
            }
            }
            }.start()
        }
    }
    private fun setupEdgeToEdge() {
        // Pads the root for the side and bottom system bars but not the status bar, so content
        // draws under it.
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Ajustar solo los lados y la parte inferior, evitando la barra de estado
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            
            // Manejar el teclado virtual (IME)
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime() or 
                                           WindowInsetsCompat.Type.systemBars() or
                                           WindowInsetsCompat.Type.displayCutout())
            // The bottom padding is then replaced by the largest bottom inset among keyboard,
            // system bars and cutout: 800 px of keyboard over a 48 px navigation bar gives 800, a
            // hidden keyboard gives 48.
            val keyboardHeight = imeInsets.bottom
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, keyboardHeight)
            
            WindowInsetsCompat.CONSUMED
            insets
        }
        
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.isAppearanceLightStatusBars = true // Iconos oscuros si el fondo es claro
    }

    /**
     * Saves origenCabify as JSON, reads both stored places back and shows the origin; with a
     * destination stored it calls consultarViaje when auto-quote is on or the origin came from the
     * map or favorites. An empty read-back opens the error screen, and any exception is swallowed.
     */
    fun actualizarOrigen() {
        // Set before the setText below, so a debounced search caused by that text returns early in
        // consultarLugaresNombre.
        elegirMapaOrigen = true
        binding.root.clearFocus()
        try {
            val gson = Gson()
            val prefs = Utils.getEncryptedPrefs(this, "cabify")
            prefs.edit {
                putString("origen", gson.toJson(origenCabify))
            }
            val origin = prefs.getString("origen", "")
            val destination = prefs.getString("destino", "")
            if (!origin.isNullOrEmpty()) {
                val originPlace = gson.fromJson(origin, Place::class.java)
                binding.edOrigen.setText(originPlace.direccion)
                actualizarEstadoBotonBuscar()
                binding.rvOrigen.visibility = View.GONE
                binding.lySenalaUbicacionOrigen.visibility = View.GONE
                if(!destination.isNullOrEmpty() && (shouldAutoQuote || updateOrigen)) {
                    val destinationPlace = gson.fromJson(destination, Place::class.java)
                    consultarViaje(originPlace, destinationPlace)
                }
                enviarEventoOrigenDestino()
            }else{
                mostrarAlgoSalioMal()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Mirror of actualizarOrigen for the destination and destinoCabify; it quotes only when an
     * origin is stored.
     */
    fun actualizarDestino() {
        elegirMapaDestino = true
        binding.root.clearFocus()
        try {
            val gson = Gson()
            val prefs = Utils.getEncryptedPrefs(this, "cabify")
            prefs.edit {
                putString("destino", gson.toJson(destinoCabify))
            }
            val origin = prefs.getString("origen", "")
            val destination = prefs.getString("destino", "")
            if (!destination.isNullOrEmpty()) {
                val destinationPlace = gson.fromJson(destination, Place::class.java)
                binding.edDestino.setText(destinationPlace.direccion)
                actualizarEstadoBotonBuscar()
                binding.rvDestino.visibility = View.GONE
                binding.lySenalaUbicacionDestino.visibility = View.GONE
                if(!origin.isNullOrEmpty() && (shouldAutoQuote || updateDestino)) {
                    val originPlace = gson.fromJson(origin, Place::class.java)
                    consultarViaje(originPlace, destinationPlace)
                }
                enviarEventoOrigenDestino()
            }else{
                mostrarAlgoSalioMal()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Un-confirms the origin and updates the button; the stored origin is removed only without
     * keepPrefs, and the static origenCabify is left unchanged.
     */
    fun limpiarOrigen() {
        elegirMapaOrigen = false
        actualizarEstadoBotonBuscar()
        if(!keepPrefs) {
            val prefs = Utils.getEncryptedPrefs(this, "cabify")
            prefs.edit {
                remove("origen")
            }
        }
    }

    fun limpiarDestino() {
        elegirMapaDestino = false
        actualizarEstadoBotonBuscar()
        if(!keepPrefs) {
            val prefs = Utils.getEncryptedPrefs(this, "cabify")
            prefs.edit {
                remove("destino")
            }
        }
    }

    /**
     * Both update flags are reset, so a later pick needs a new map or favorite selection to bypass
     * keepPrefs; outside the city the sheet asks before going on.
     */
    fun consultarViaje(origen: Place, destino: Place) {
        updateOrigen = false
        updateDestino = false
        if(!inBogota){
            showOutOfBogotaBottomSheet(origen, destino)
        } else {
            goToQuote(origen, destino)
        }
    }

    /**
     * Both ends must be inside coverage according to CabifyUtils for the quote screen, which then
     * closes this one; otherwise the out-of-coverage screen opens on top and this one stays.
     */
    private fun goToQuote(origen: Place, destino: Place) {
        val hasOriginCoverage = CabifyUtils.isInCabifyCoverage(origen)
        val hasDestinationCoverage = CabifyUtils.isInCabifyCoverage(destino)
        if(hasOriginCoverage && hasDestinationCoverage) {
            // The intent carries no extras; the places are in storage and in the companion.
            startActivity(Intent(this, ServiceQuoteActivity::class.java), Utils.getAnimation(this))
            finish()
        } else {
            startActivity(
                Intent(this, OutOfCoverageActivity::class.java),
                Utils.getAnimation(this)
            )
        }
    }

    /**
     * Empties the whole encrypted "cabify" preferences file, not only the two places, and clears
     * both static places.
     */
    fun limpiarDatos() {
        val prefs = Utils.getEncryptedPrefs(this, "cabify")
        prefs.edit {
            clear()
        }
        origenCabify = null
        destinoCabify = null
    }


    /**
     * Static, so the places outlive this activity and are shared by every instance. The JvmName
     * setters avoid a clash with the JVM setters generated for the properties.
     */
    companion object {
        var origenCabify: Place? = null
        var destinoCabify: Place? = null
        @JvmName("setOrigenCabifyPlace") fun setOrigenCabify(valor: Place?) { origenCabify = valor }
        @JvmName("setDestinoCabifyPlace") fun setDestinoCabify(valor: Place?) { destinoCabify = valor }
    }

    override fun onStart() {
        super.onStart()
        binding.fragmentMap.onStart()
        // Refills both fields from storage on every start, including returns from the map picker
        // or other screens.
        prefsIntoUI()
    }

    override fun onResume() {
        super.onResume()
        binding.fragmentMap.onResume()
    }

    override fun onPause() {
        // Forwarded before super on the way down, mirroring the order used on the way up.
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

    /**
     * Quita el foco del campo de texto al tocar fuera de él
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // A press outside the on-screen bounds of the focused text field drops its focus, which
        // fires the focus listener that lowers its card; the event still goes on to super.
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            val focusedView = currentFocus
            if (focusedView is android.widget.EditText) {
                val rect = android.graphics.Rect()
                focusedView.getGlobalVisibleRect(rect)
                if (!rect.contains(ev.rawX.toInt(), ev.rawY.toInt())) {
                    focusedView.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * No-results state: shows the error view with its map link and un-confirms the field.
     */
    fun mostrarSinResultadosOrigen() {
        binding.rvOrigen.visibility = View.GONE
        binding.lySenalaUbicacionOrigen.visibility = View.GONE
        binding.lyErrorOrigen.visibility = View.VISIBLE
        elegirMapaOrigen = false
        actualizarEstadoBotonBuscar()
    }

    /**
     * Destination version of the no-results state.
     */
    fun mostrarSinResultadosdestino() {
        binding.rvDestino.visibility = View.GONE
        binding.lySenalaUbicacionDestino.visibility = View.GONE
        binding.lyErrorDestino.visibility = View.VISIBLE
        elegirMapaDestino = false
        actualizarEstadoBotonBuscar()
    }

    private fun mostrarBottomDialogAgregarFavorito(){

        // The sheet's callback passes name, address, icon and coordinates to the presenter, which
        // reports back through the view callbacks.
        val bottomSheet =
            BottomDialogAddEditNameIconFavorite().newInstance(false, null) { nombre, nuevaDireccion, iconName, nuevoLat, nuevoLng ->
                presenter.agregarFavorito(nombre, nuevaDireccion, iconName, nuevoLat, nuevoLng)
            }
        // commitAllowingStateLoss lets the sheet be added even after the activity saved its state.
        supportFragmentManager
            .beginTransaction()
            .add(bottomSheet, "dialog_add_favorito_nombre_direccion")
            .commitAllowingStateLoss()

    }

    private fun showOutOfBogotaBottomSheet(origen: Place, destino: Place) {
        // The tag check keeps a second sheet from opening while one is already shown.
        if (supportFragmentManager.findFragmentByTag("OutOfBogotaBottomSheetFragment") != null) return
        OutOfBogotaBottomSheetFragment(
            {
                limpiarOrigen()
                origenCabify = null
                binding.edOrigen.setText("")
                binding.edOrigen.requestFocus()
                actualizarEstadoBotonBuscar()
                enviarEventoFueraCobertura(1)
            },
            {
                // Second action: go on to the coverage check with the given places.
                goToQuote(origen, destino)
                enviarEventoFueraCobertura(2)
            }
        ).show(supportFragmentManager, "OutOfBogotaBottomSheetFragment")
    }


    private fun actualizarInBogotaPorCoordenadas() {
        val lat = Model.lat
        val lng = Model.long
        // 0,0 is treated as no known position, leaving inBogota as it was.
        if (lat == 0.0 && lng == 0.0) return // Coordenadas por defecto, no cambiar
        // Inside the same box the ArcGIS search uses: 4.65, -74.06 gives true; 6.25, -75.56 gives
        // false.
        inBogota = lat in 3.7498..4.8324 &&
                lng in -74.4450..-73.9978
    }

    //region Logica Favoritos------------------------------------------------------------------------------------------

    override fun mostrarFavoritos(listadoFavoritos: ArrayList<Place>) {
        // The list is kept so verFavoritos can choose between the favorites screen and the add
        // sheet.
        favoritos = listadoFavoritos
        binding.verFavoritos.text = getString(R.string.ver_todos)
        binding.rvFavoritos.visibility = View.VISIBLE
        binding.tvSinFavoritos.visibility = View.GONE

        val adapterOmoderadores = AdapterFavoritoDondeQuieresIr(listadoFavoritos, this)
        binding.rvFavoritos.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.rvFavoritos.adapter = adapterOmoderadores

        // A tapped favorite becomes the origin or destination according to the last focused field,
        // with its name replaced by its address; when no field gained focus since the last pick
        // nothing happens. The update flag lets the quote start even with keepPrefs.
        adapterOmoderadores.setOnSelectPlaceListener { modelo ->
            Utils.ocultarTeclado(binding.root)
            modelo.nombre = modelo.direccion
            when (tieneFocus) {
                1 -> {
                    updateOrigen = true
                    origenCabify = modelo
                    actualizarOrigen()
                }
                2 -> {
                    updateDestino = true
                    destinoCabify = modelo
                    actualizarDestino()
                }
            }
            tieneFocus = 0
        }

    }

    override fun mostrarNoHayFavoritos() {
        // Null makes verFavoritos open the add sheet.
        favoritos = null
        binding.verFavoritos.text = getString(R.string.agregar)
        binding.rvFavoritos.visibility = View.GONE
        binding.tvSinFavoritos.visibility = View.VISIBLE
    }

    override fun mostrarAlgoSalioMalAgregandoFavorito() {
        mostrarError(1)
    }

    override fun favoritoRepetido() {
        mostrarError(2)
    }

    /**
     * Code 1 means the add failed; any other code is shown as a duplicate favorite.
     */
    private fun mostrarError(codigo: Int) {
        val mensaje = if(codigo == 1){
            getString(R.string.no_ha_sido_posible_agregar_tu_favorito_por_favor_intentalo_nuevamente)
        } else { // favorito ya existe
            getString(R.string.ya_tienes_este_favorito_agregado)
        }

        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            binding.root,
            this,
            mensaje,
            false,
            3
        )
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(this, "", 1)
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }
    //endregion--------------------------------------------------------------------------------------------------------

    //region Utils-----------------------------------------------------------------------------------------------------

    /**
     * Normaliza texto para comparación accent-insensitive
     * - Convierte a minúsculas
     * - Remueve acentos usando regex
     * - Mantiene solo alfanuméricos y espacios
     */
    private fun normalizeAddressText(text: String): String {
        // Lowercases, folds common accented vowels, turns every other non-alphanumeric character
        // into a space and collapses runs of spaces: "Av. Calle 26 #68-35" becomes "av calle 26 68
        // 35". Letters outside a-z after folding, such as ñ, also become spaces, so "Peñalosa"
        // gives "pe alosa".
        val clean = text.trim().lowercase()
        return clean
            .replace(Regex("[áàäâ]"), "a")
            .replace(Regex("[éèëê]"), "e")
            .replace(Regex("[íìïî]"), "i")
            .replace(Regex("[óòöô]"), "o")
            .replace(Regex("[úùüû]"), "u")
            .replace(Regex("[^a-z0-9\\s]"), " ")      // Reemplaza puntuación por espacios
            .replace(Regex("\\s+"), " ")              // Colapsa múltiples espacios
            .trim()
    }

    /**
     * Actualiza el estado visual del botón buscar según si hay origen y destino válidos.
     * El botón se habilita cuando ambos campos tienen valores y han sido seleccionados
     * (elegirMapaOrigen y elegirMapaDestino en true).
     */
    private fun actualizarEstadoBotonBuscar() {
        // Text alone is not enough; the field must also hold a confirmed pick, so typed but
        // unselected text keeps the button disabled.
        val origenValido = !binding.edOrigen.text.isNullOrBlank() && elegirMapaOrigen
        val destinoValido = !binding.edDestino.text.isNullOrBlank() && elegirMapaDestino
        
        val estado = if (origenValido && destinoValido) {
            CustomButton.CtaStyle.PRIMARY
        } else {
            CustomButton.CtaStyle.DISABLED
        }
        
        // Only the style changes here; the click handler makes its own check against storage.
        binding.btnBuscar.applyStyle(estado)
    }

    private fun enviarEventoOrigenDestino() {
        enviarEventoCleverTapSeleccionOrigenDestino()
    }

    private fun enviarEventoCleverTapSeleccionOrigenDestino() {
        // Sent only when both static places are set.
        if(origenCabify != null && destinoCabify != null) {
            val prodProps = HashMap<String, String>().apply {
                this["Screen Name"] = "Taxi_home"
                this["Origen"] = origenCabify?.direccion!!
                this["Destino"] = destinoCabify?.direccion!!
            }
            Utils.addEventClevertap2(this, "Taxi_home", prodProps)
        }
    }

    fun enviarEventoAnalyticsOpcionSeleccionOrigenDestino(numeroBoton: Int, nombreResultadoSeleccionado: String = ""){
        // Codes 1 to 4 map to the labels below; any other code sends an empty label.
        val opcionElegida = when(numeroBoton){
            1 -> "Buscar origen" // Al cambiar el foco del campo de origen
            2 -> "Buscar destino" // Al cambiar el foco del campo de destino
            3 -> "Seleccionar ubicacion" // seleccionar ubicación en el mapa
            4 -> "Seleccionar recomendacion" // Al seleccionar un origen o destino de las recomendaciones
            else -> ""
        }
        val bundle = Bundle()
        bundle.putString("Taxi_maas", opcionElegida)
        bundle.putString("Parametro_1", nombreResultadoSeleccionado)
        Utils.agregarEventoAnalytics("Taxi_home", bundle)
    }

    private fun enviarEventoFueraCobertura(numeroBoton: Int){
        enviarEventoAnalyticsFueraDeCobertura(numeroBoton)
        enviarEventoCleverTapFueradeCobertura(numeroBoton)
    }
    private fun enviarEventoCleverTapFueradeCobertura(boton: Int){
        val prodProps = HashMap<String, String>().apply {
            this["Screen Name"] = "Taxi_error_cobertura"
            // Button 1 is the choose-another-origin action, any other value the continue action.
            this["Boton"] = if(boton == 1) "Ingresar_otra" else "Ubicacion_actual"
        }
        Utils.addEventClevertap2(this, "Taxi_error_cobertura", prodProps)
    }

    private fun enviarEventoAnalyticsFueraDeCobertura(boton: Int){
        val bundle = Bundle()
        bundle.putString("Taxi_maas", if(boton == 1) "Otra ubicacion" else "Ubicacion actual")
        Utils.agregarEventoAnalytics("Taxi_error_cobertura", bundle)
    }

    //endregion--------------------------------------------------------------------------------------------------------

    //region Logica mapa-----------------------------------------------------------------------------------------------
    override fun onMapReady(googleMap: GoogleMap) {
        // Zoom controls are off; the camera starts at Model.LATITUD_INICIO and
        // Model.LONGITUD_INICIO at zoom 14, and nothing else here moves it.
        map = googleMap

        googleMap.uiSettings.isZoomControlsEnabled = false

        val bogota = LatLng(Model.LATITUD_INICIO, Model.LONGITUD_INICIO)
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(bogota, 14f))
    }


    //endregion Fin logica mapa

}
