/*
 * Shows a list of parking lots passed in by the launching screen as a JSON string under the "rta"
 * extra. onCreate inflates the view binding before anything touches its views, then
 * mostrarParqueaderos parses the JSON with Gson into ParqueaderosResponde, turns each usable entry
 * into a Parqueadero and hands the list to AdaptadorParqueadero in a vertical RecyclerView. If
 * there are no extras, parsing fails or no entry survives, the RecyclerView is hidden and the
 * cardNoPark card is shown instead. Taps on a list item come back through the adapter's callback
 * as a name string for enviarEventoListadoParqueaderos.
 */
package com.belvetra.maas.app.presentation.screens.parking

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.data.models.classResponseObject.ParqueaderosResponde
import com.belvetra.maas.app.databinding.ActivityListarParqueaderosBinding
import com.belvetra.maas.app.presentation.screens.parking.adapters.AdaptadorParqueadero
import com.belvetra.maas.app.presentation.screens.parking.adapters.Parqueadero
import com.belvetra.maas.app.presentation.util.Utils

class ListarParqueaderos : AppCompatActivity() {
    private lateinit var binding: ActivityListarParqueaderosBinding
    /**
     * Assigned only when at least one parking lot was parsed, so reading it on the empty-card path
     * would throw UninitializedPropertyAccessException.
     */
    private lateinit var adaptadorPark: AdaptadorParqueadero

    override fun onCreate(savedInstanceState: Bundle?) {
        // Portrait is requested before super.onCreate and before the layout is inflated.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityListarParqueaderosBinding.inflate(layoutInflater)
        setContentView(binding.root)
        enableEdgeToEdge()
        setupEdgeToEdge()

        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        // Must run after setContentView, because it reads and changes the binding's views.
        mostrarParqueaderos()
        enviarEventoListarParqueaderos()
    }

    private fun mostrarParqueaderos() {
        val bundle: Bundle? = intent.extras


        // A failure while parsing the response, such as malformed JSON, lands in the outer catch below.
        // A bad entry, such as one with a missing field hit by !! or an empty direcciones list,
        // is skipped so the remaining entries are still listed.
        try {
            if (bundle != null) {
                // The list is shown first, and every failure path below switches it back to the
                // empty card.
                binding.rvParqueaderos.visibility = View.VISIBLE
                binding.cardNoPark.visibility = View.GONE

                val listaParqueaderos: MutableList<Parqueadero> = mutableListOf()

                val parqueaderos = bundle.getString("rta", "")
                val gson = GsonBuilder().create()
                val res = gson.fromJson(parqueaderos, ParqueaderosResponde::class.java)

                // A null info or list throws here, outside the per-entry try, so the whole screen
                // falls back to the empty card instead of skipping one entry.
                val size = res.info?.listaParqueaderos!!.size

                for (i in 0 until size) {
                    try {

                    val placeId = res.info!!.listaParqueaderos!![i].placeId!!
                    val nombreParqueadero = res.info!!.listaParqueaderos!![i].nombre!!
                    var direccionFormatted = ""


                    // Only the first address is used. direccion1 is preferred, then direccion2,
                    // and otherwise the address stays empty; for example direccion1 "Calle 10"
                    // with ciudad "Centro" gives "Calle 10, Centro".
                    if (res.info!!.listaParqueaderos!![i].direcciones!![0].direccion1 != null) {

                        val direccion =
                            "${res.info!!.listaParqueaderos!![i].direcciones!![0].direccion1!!}, " +
                                    res.info!!.listaParqueaderos!![i].direcciones!![0].ciudad

                        direccionFormatted = direccion

                    } else if (res.info!!.listaParqueaderos!![i].direcciones!![0].direccion2 != null) {

                        val direccion =
                            "${res.info!!.listaParqueaderos!![i].direcciones!![0].direccion2!!}, " +
                                    res.info!!.listaParqueaderos!![i].direcciones!![0].ciudad

                        direccionFormatted = direccion

                    }

                    // A null latitude or longitude passes here but throws at the !! in the
                    // constructor below, which skips this entry.
                    val latitud =
                        res.info!!.listaParqueaderos!![i].direcciones!![0].latitud?.toDouble()
                    val longitud =
                        res.info!!.listaParqueaderos!![i].direcciones!![0].longitud?.toDouble()

                    val parqueadero = Parqueadero(
                        placeId,
                        nombreParqueadero,
                        direccionFormatted,
                        latitud!!,
                        longitud!!
                    )

                    listaParqueaderos.add(parqueadero)
                    } catch (e: Exception) {
                        // This entry is incomplete and is left out of the list.
                    }

                }

                // Reached with an empty list when every entry was skipped, and that case also
                // shows the empty card.
                if (listaParqueaderos.isNotEmpty()) {
                    adaptadorPark =
                        AdaptadorParqueadero(listaParqueaderos, this@ListarParqueaderos) {
                            enviarEventoListadoParqueaderos(it)
                        }
                    binding.rvParqueaderos.layoutManager = LinearLayoutManager(
                        applicationContext,
                        LinearLayoutManager.VERTICAL,
                        false
                    )
                    binding.rvParqueaderos.adapter = adaptadorPark
                } else {
                    binding.rvParqueaderos.visibility = View.GONE
                    binding.cardNoPark.visibility = View.VISIBLE
                }

            } else {
                binding.rvParqueaderos.visibility = View.GONE
                binding.cardNoPark.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            binding.rvParqueaderos.visibility = View.GONE
            binding.cardNoPark.visibility = View.VISIBLE
        }
    }

    private fun enviarEventoListarParqueaderos() {
        // Passes only the event name, with null where other calls pass parameters.
        Utils.agregarEventoAnalytics("Parking_Buscar_parqueaderos", null)
    }

    private fun setupEdgeToEdge() {
        // Padding goes on the root layout so that its children stay clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.mainRlyListarParqueaderos) { view, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Top padding is kept at zero, so the content reaches up under the status bar.
            view.setPadding(
                systemInsets.left,
                0,
                systemInsets.right,
                systemInsets.bottom
            )

            // Bottom padding also covers the keyboard and display cutout
            val navBarInsets = insets.getInsets(
                WindowInsetsCompat.Type.ime() or
                        WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout()
            )
            // The first call's bottom padding is overwritten here. Because the combined types give
            // the largest bottom inset among them, a 48 px navigation bar with a 300 px keyboard
            // open gives 300.
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                navBarInsets.bottom
            )

            // The insets are returned without being consumed, so child views still receive them.
            insets
        }
        val insetsController = WindowCompat.getInsetsController(window, window.decorView)
        // Asks for dark status-bar icons, which suit a light background drawn under the bar.
        insetsController.isAppearanceLightStatusBars = true
    }

    private fun enviarEventoListadoParqueaderos(nombreParqueadero: String) {
        // "Screen_name" is constant, so events from this screen differ only by the tapped parking
        // lot's name.
        val params = HashMap<String, String>().apply {
            put("Boton", nombreParqueadero)
            put("Screen_name", "Parking_buscar_parqueaderos")
        }

        Utils.addEventClevertap2(
            this,
            "Parking_buscar_parqueaderos",
            params
        )
    }
}
