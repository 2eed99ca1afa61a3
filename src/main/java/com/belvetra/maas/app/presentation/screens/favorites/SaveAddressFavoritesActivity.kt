/*
 * Lets the user search for an address and pick one from the results, with a map view shown
 * alongside. Typing in the origin field starts a delayed search through
 * PresenterSaveAddressCabify, and mostrarDireccionesEncontradas, declared by the view interface
 * this activity implements, fills the results list. Tapping a result passes the Place to
 * BottomDialogAddEditNameIconFavorite.setLugarFavoritoEdit and closes the activity. The map view
 * needs each activity lifecycle event forwarded to it, and the map is only configured once
 * onMapReady runs.
 */
package com.belvetra.maas.app.presentation.screens.favorites

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.databinding.ActivitySaveAddressCabifyBinding
import com.belvetra.maas.app.presentation.screens.favorites.adapters.AdapterBuscarDireccion
import com.belvetra.maas.app.presentation.screens.favorites.mvp.InterfacesSaveAddressCabify
import com.belvetra.maas.app.presentation.screens.favorites.mvp.PresenterSaveAddressCabify
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogElegirMapa

import java.util.ArrayList

class SaveAddressFavoritesActivity : AppCompatActivity(), InterfacesSaveAddressCabify.ViewSaveAdressCabify,
    OnMapReadyCallback {
    private lateinit var binding: ActivitySaveAddressCabifyBinding
    private lateinit var presenter: PresenterSaveAddressCabify
    /**
     * Bound to the main looper so the delayed search can touch views; the text watcher uses it
     * only to delay searches, so clearing all of its callbacks cancels nothing else.
     */
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySaveAddressCabifyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = PresenterSaveAddressCabify(this, context = this)
        enableEdgeToEdge()
        mapButtons()
        // Runs after setContentView so the map view exists, and receives the saved bundle so the
        // map can restore the state written in onSaveInstanceState.
        setupGoogleMap(savedInstanceState)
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
        // Stop-side events reach the map before super, the reverse of onStart and onResume, where
        // the map follows super.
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

    override fun onLowMemory() {
        super.onLowMemory()
        binding.fragmentMap.onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map writes its state into the same bundle that onCreate later hands to
        // setupGoogleMap.
        binding.fragmentMap.onSaveInstanceState(outState)
    }

    private  fun setupGoogleMap(savedInstanceState : Bundle?){
        binding.fragmentMap.onCreate(savedInstanceState)
        binding.fragmentMap.getMapAsync(this)
    }

    private  fun mapButtons(){
        binding.tvSenalarUbicacion.setOnClickListener {
            val ft = supportFragmentManager.beginTransaction()
            val dialog = DialogElegirMapa().newInstance("cabify")
            ft.add(dialog,"dialog_elegir_mapa")
            // Committing while allowing state loss lets the dialog open even after state has been
            // saved, but it is then not restored if the activity is recreated.
            ft.commitAllowingStateLoss()

        }

        binding.edOrigen.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // An empty field hides the list at once instead of waiting for the delayed check.
                if (p0.isNullOrEmpty()) {
                    binding.rvOrigen.adapter = null
                    binding.rvOrigen.visibility = View.GONE
                }
            }

            override fun afterTextChanged(p0: Editable?) {
                // Each keystroke cancels the pending check and queues a new one, so a search runs
                // only after typing pauses for Model.tiempoEsperaConsulta seconds; a value of 2
                // gives a 2000 ms delay.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    // Needs at least three characters: "cal" shows the clear button and searches,
                    // while "ca" hides the button and the list.
                    if (p0!=null && p0.isNotEmpty() && p0.length >= 3) {
                        binding.btnBorrarOrigen.visibility = View.VISIBLE
                        presenter.buscarDireccion(p0.toString())
                    } else {
                        if (p0 == null || p0.length < 3) {
                            binding.btnBorrarOrigen.visibility = View.GONE
                            binding.rvOrigen.adapter = null
                            binding.rvOrigen.visibility = View.GONE
                        }
                    }
                }, (Model.tiempoEsperaConsulta * 1000).toLong())
            }

            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

        })

        binding.btnBorrarOrigen.setOnClickListener {
            binding.rvOrigen.adapter = null
            binding.rvOrigen.visibility = View.GONE
            binding.btnBorrarOrigen.visibility = View.GONE
            // Emptying the field also triggers the watcher, which clears the list again.
            binding.edOrigen.setText("")
        }

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    private fun enableEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding stays 0 so content draws under the status bar, while the sides and
            // bottom clear the system bars; the insets are returned unconsumed.
            v.setPadding(systemBars.left, 0, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun mostrarDireccionesEncontradas(listadoDirecciones: ArrayList<Place>) {
        binding.lyErrorOrigen.visibility = View.GONE
        binding.rvOrigen.visibility = View.VISIBLE
        // A new adapter replaces the old one on each result set; choosing a row stores the place
        // for the favorite dialog and closes this screen.
        var adapter = AdapterBuscarDireccion(listadoDirecciones,this){
            BottomDialogAddEditNameIconFavorite.setLugarFavoritoEdit(it)
            finish()
        }
        binding.rvOrigen.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvOrigen.adapter = adapter
    }

    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        val zoom = 13F
        // Starts the camera at the model's start coordinates at zoom 13, with zoom buttons and the
        // map toolbar hidden.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(Model.LATITUD_INICIO,Model.LONGITUD_INICIO), zoom))
    }
}
