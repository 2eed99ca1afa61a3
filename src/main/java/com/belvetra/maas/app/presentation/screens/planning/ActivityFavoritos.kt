/*
 * Shows the user's favorite places in a list, first from a parcelable list carried by the
 * launching intent and later by fetching them again from a route-planner endpoint whenever an add,
 * edit or delete dialog reports back. The companion fields hold the shared state. misFavoritos is
 * the list the adapter is rebuilt from on every mostrarFavoritos call, and lugar is the selected
 * place that edit and delete need to be non-null. Every dialog callback runs consultarFavoritos,
 * which dismisses open dialogs, empties the list and shows a loading dialog, then either refills
 * the list or leaves for an error screen.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.classResponseObject.FavoritesResponse
import com.belvetra.maas.app.databinding.ActivityFavoritosBinding
import com.belvetra.maas.app.presentation.screens.planning.adapters.AdapterFavoritos
import com.belvetra.maas.app.presentation.screens.planning.adapters.FavoritePlace
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogAgregarFavorito
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogBorrarUbicacion
import com.belvetra.maas.app.presentation.screens.planning.dialogs.DialogEditarFavorito
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils

class ActivityFavoritos : AppCompatActivity() {

    private lateinit var binding: ActivityFavoritosBinding
    private lateinit var adaptadorFavoritos: AdapterFavoritos

    /**
     * These fields live on the class rather than the instance, so they are reachable from other
     * classes and keep their values across instances of this activity.
     */
    companion object {
        var lugar: FavoritePlace? = null
        var misFavoritos = ArrayList<FavoritePlace>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritosBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        setColors()
        // The list is drawn once before extras reads the intent, so at this point it shows
        // whatever misFavoritos already holds; extras then replaces it.
        mostrarFavoritos()
        botones()
        extras()
        accionAtras()
    }

    private fun extras() {

        misFavoritos = ArrayList()

        // When extras exist, the "favoritos" key and every place's imagePath must be non-null, or
        // the !! operators throw. Each copied place starts with its check flag set to false.
        if (intent.extras != null) {
            val bundle: Bundle = intent.extras!!

            val favor: java.util.ArrayList<Place> =
                bundle.parcelableArrayList<Place>("favoritos")!!

            val favoritos = java.util.ArrayList<FavoritePlace>()
            for (place in favor) {
                val favorito = FavoritePlace(
                    place.id,
                    place.id2,
                    place.nombre,
                    place.direccion,
                    place.latitud,
                    place.longitud,
                    place.icono,
                    false,
                    place.imagePath!!
                )
                favoritos.add(favorito)
            }
            misFavoritos = favoritos
            mostrarFavoritos()
        }
    }

    private fun botones() {
        binding.btnBorrar.setOnClickListener { mostrarEliminar() }
        binding.btnBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
        // Before the add dialog opens, every row is unchecked and the list is redrawn; lugar
        // itself is not cleared here.
        binding.btnAgregar.setOnClickListener { limpiarFavoritos(); agregarFavorito() }
        binding.btnEditar.setOnClickListener { mostrarEditar() }
    }

    private fun accionAtras() {
        // This callback replaces the default back handling. btnBack goes through the same
        // dispatcher, so both the button and the system back gesture finish with RESULT_OK.
        onBackPressedDispatcher.addCallback(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun setColors() {
        binding.lowerMenu.tvHome.setTextColor(getColor(R.color.gris_letra_deshabilitado))
        binding.lowerMenu.imgHome.setColorFilter(getColor(R.color.gris_letra_deshabilitado))
    }

    /**
     * Hides the loading dialog on every call, because this is also the end point of a successful
     * fetch. A fresh adapter is built each time, with a callback that calls this method again to
     * redraw. For example, 3 places show the list with the delete and edit buttons, while 0 places
     * shows the empty-state text and hides both buttons.
     */
    fun mostrarFavoritos() {

        Utils.ocultarDialogoCargando(this)

        if (misFavoritos.isNotEmpty()) {
            binding.tvSinFavoritos.visibility = View.GONE
            binding.rvFavoritos.visibility = View.VISIBLE
            binding.btnBorrar.visibility = View.VISIBLE
            binding.btnEditar.visibility = View.VISIBLE
            adaptadorFavoritos = AdapterFavoritos(misFavoritos, this) { mostrarFavoritos() }
            binding.rvFavoritos.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            binding.rvFavoritos.adapter = adaptadorFavoritos
        } else {
            binding.tvSinFavoritos.visibility = View.VISIBLE
            binding.rvFavoritos.visibility = View.GONE
            binding.btnBorrar.visibility = View.GONE
            binding.btnEditar.visibility = View.GONE
        }

    }

    /**
     * Same UI as the empty branch of mostrarFavoritos, but misFavoritos is left untouched. It is
     * used when the server returns no favorites or answers 400.
     */
    fun sinFavoritos() {
        Utils.ocultarDialogoCargando(this)
        binding.tvSinFavoritos.visibility = View.VISIBLE
        binding.rvFavoritos.visibility = View.GONE
        binding.btnBorrar.visibility = View.GONE
        binding.btnEditar.visibility = View.GONE
    }

    // Uses the typed getter on API 33+ and the deprecated one below it
    private inline fun <reified T : Parcelable> Bundle.parcelableArrayList(key: String) : ArrayList<T>? = when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> getParcelableArrayList(key, T::class.java)
        else -> @Suppress("DEPRECATION") getParcelableArrayList(key)
    }

    private fun mostrarEliminar() {
        // Deleting needs a selected place; the dialog gets only its id, plus consultarFavoritos as
        // the callback that reloads the list.
        if (lugar != null) {
            limpiarFavoritos()
            val fragmentManager=supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val dialogo =  DialogBorrarUbicacion().newInstance(lugar!!.id){consultarFavoritos()}
            // The rows are unchecked above, so no place stays chosen (as after an edit).
            lugar = null
            transaction.add(dialogo, "dialog_eliminar_ubicacion")
            transaction.commitAllowingStateLoss()
        } else {
            mostrarErrorDebesSeleccionarFavorito()
        }

    }

    private fun mostrarEditar() {
        if (lugar != null) {
            limpiarFavoritos()
            val fragmentManager=supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            // The edit dialog gets a Place copied field by field from the selection, with null as
            // the eighth argument, and reloads the list through consultarFavoritos when it reports
            // back.
            val dialogo =  DialogEditarFavorito().newInstance("favorito",{},{ consultarFavoritos()},Place(
                lugar!!.id,lugar!!.id2,lugar!!.nombre,lugar!!.direccion,lugar!!.latitud,lugar!!.longitud,lugar!!.icono,null,lugar!!.imagePath))
            lugar = null
            transaction.add(dialogo, "dialog_editar_favorito")
            transaction.commitAllowingStateLoss()
        } else {
            mostrarErrorDebesSeleccionarFavorito()
        }
    }

    private fun agregarFavorito() {
        val fragmentManager=supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val dialogo=  DialogAgregarFavorito().newInstance("favorito",{},{ consultarFavoritos()})
        transaction.add(dialogo, "dialog_agregar_favorito")
        transaction.commitAllowingStateLoss()
        // This runs right after the commit is scheduled; fragment commits run asynchronously, so
        // the dialog is not yet attached at this point.
        DialogAgregarFavorito.setLugarFavorito(null)
    }

    private fun consultarFavoritos() {
        // Must run first: it empties misFavoritos, so the response below appends into an empty
        // list instead of duplicating the rows.
        validarDialogs()
        val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.GET,
            "https://api.routeplanner.example/api/RoutePlanner/RetrieveCustomerFavoritePlace",
            null,
            { response ->
                if (response != null) {
                    // Any exception from parsing or from building the rows sends the user to the
                    // error screen, not to a partial list.
                    try {
                        val gson= GsonBuilder().create()
                        val userInfo = gson.fromJson(response.toString(), FavoritesResponse::class.java)

                        // A null or empty favoritos array counts as no favorites, not as an error.
                        if (userInfo.favoritos != null && userInfo.favoritos!!.isNotEmpty()) {
                            for (favorito in userInfo.favoritos!!) {
                                // A null imagePath becomes "default". For example, 3 entries where
                                // one has a null nombre give 2 rows.
                                var img = "default"
                                if (favorito.imagePath != null) {
                                    img = favorito.imagePath!!
                                }
                                // An entry with a null id, nombre or direccion is skipped, so the
                                // rest of the list is still shown. id2 and icono are left empty.
                                if (favorito.id == null || favorito.nombre == null || favorito.direccion == null) continue
                                val fav =FavoritePlace(favorito.id!!,"", favorito.nombre!!,
                                    favorito.direccion!!,favorito.latitud,favorito.longitud, "",
                                    false,img
                                )
                                misFavoritos.add(fav)
                            }
                            mostrarFavoritos()
                        } else {
                            sinFavoritos()
                        }

                    }catch (e: Exception) {
                        mostrarError()
                    }
                } else {
                    mostrarError()
                }
            },
            { error ->
                if (error.networkResponse != null)    {
                    if (error.networkResponse.statusCode == 400) { sinFavoritos() } else { mostrarError() }
                } else { mostrarError() }
            }
        )
        {
            // The token is sent as it is stored in Model.accesToken, with no prefix added here,
            // and the Localization value is fixed.
            override fun getHeaders(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["Content-Type"] = "application/json"
                params["Localization"] = "Bogota"
                params["Authorization"] = Model.accesToken
                params["Firmware"] = Model.firmware
                return params
            }
        }
        // Goes through the shared Volley queue; Volley delivers both callbacks on the main thread,
        // so they can touch the views directly.
        MySingleton.getInstance(this).addToRequestQueue(stringRequest)
    }

    /**
     * Closes the loading dialog and this activity after opening the error screen, so back does not
     * return to a list that failed to load.
     */
    private fun mostrarError() {
        Utils.ocultarDialogoCargando(this)
        startActivity(Utils.somethingWrong(this,"login",true), Utils.getAnimation(this))
        finish()
    }

    /**
     * The tags looked up here match the ones used when the add, delete and edit dialogs were
     * added. The loading dialog is shown only when none with its tag exists, so repeated reloads
     * do not stack them.
     */
    private fun validarDialogs() {
        val dialog_agregar_favorito=supportFragmentManager.findFragmentByTag("dialog_agregar_favorito")
        val dialogo_loading=supportFragmentManager.findFragmentByTag("dialogo_loading")
        val dialog_eliminar_ubicacion=supportFragmentManager.findFragmentByTag("dialog_eliminar_ubicacion")
        val dialog_editar_favorito=supportFragmentManager.findFragmentByTag("dialog_editar_favorito")
        if (dialog_agregar_favorito != null) (dialog_agregar_favorito as DialogFragment).dismissAllowingStateLoss()
        if (dialog_eliminar_ubicacion != null) (dialog_eliminar_ubicacion as DialogFragment).dismissAllowingStateLoss()
        if (dialog_editar_favorito != null) (dialog_editar_favorito as DialogFragment).dismissAllowingStateLoss()
        // Resetting the list here is a side effect that consultarFavoritos depends on.
        misFavoritos = ArrayList()
        if (dialogo_loading == null) Utils.mostrarDialogCargando(this,"",1)
    }

    /**
     * The flags are cleared on the same FavoritePlace objects; only the surrounding list is new.
     * The redraw then shows every row unchecked.
     */
    private fun limpiarFavoritos()  {
        val nuevosFavoritos= ArrayList<FavoritePlace>()
        for (lugar in misFavoritos) {
            lugar.check = false
            nuevosFavoritos.add(lugar)
        }
        misFavoritos = nuevosFavoritos
        mostrarFavoritos()
    }

    private fun mostrarErrorDebesSeleccionarFavorito() {
        // Shown when edit or delete is pressed while lugar is null.
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(binding.root,this,getString(R.string.debes_seleccionar_un_favorito),false,2)
    }

}
