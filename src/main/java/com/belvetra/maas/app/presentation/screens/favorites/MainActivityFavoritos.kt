/*
 * Manages the user's saved favorite places on a portrait-only screen, delegating every load, add,
 * edit, icon change and delete to PresenterMainActivityFavoritos and reacting to the view
 * callbacks it invokes. The user's actions reach the presenter through bottom-sheet dialogs, each
 * shown with a fragment tag. Result callbacks later find a dialog again by that tag to refresh or
 * dismiss it. The list dialog and the add/rename dialog share one tag. Leaving by the back button
 * or by an emptied list ends the activity with RESULT_OK.
 */
package com.belvetra.maas.app.presentation.screens.favorites

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belvetra.maas.app.R
import com.belvetra.maas.app.databinding.ActivityFavoritosCabifyBinding
import com.belvetra.maas.app.presentation.screens.favorites.adapters.AdapterFavoritoMainActivity
import com.belvetra.maas.app.presentation.screens.favorites.mvp.InterfacesMainActivityFavorios
import com.belvetra.maas.app.presentation.screens.favorites.mvp.PresenterMainActivityFavoritos
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import com.belvetra.maas.app.presentation.screens.planning.dialogs.UtilsPlaneador
import com.belvetra.maas.app.presentation.util.UiUtils
import com.belvetra.maas.app.presentation.util.Utils

class MainActivityFavoritos : AppCompatActivity(),
        InterfacesMainActivityFavorios.ViewMainActivityFavorios {


    /**
     * Both lateinit fields are assigned in onCreate, so every later callback must run after it.
     */
    private lateinit var binding: ActivityFavoritosCabifyBinding
    private lateinit var presenter: PresenterMainActivityFavoritos

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is requested before super.onCreate so the activity does not first lay out in
        // another orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        binding = ActivityFavoritosCabifyBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The activity acts as both the presenter's view and its Context.
        presenter = PresenterMainActivityFavoritos(this, context = this)
        setupEdgeToEdge()
        botones()
        accionAtras()
    }

    private fun botones() {
        binding.btnBack.setOnClickListener {
            // This goes through the dispatcher so the header button runs the same callback
            // registered in accionAtras.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.btnAgregarFavorito.setOnClickListener {

            mostrarBottomDialogAgregarFavorito(editar = false, place = null)

        }
    }

    private fun accionAtras() {
        // Any system or header back press returns RESULT_OK instead of the default back handling.
        onBackPressedDispatcher.addCallback(this) {
                setResult(RESULT_OK)
                finish()
        }
    }

    /**
     * Pads the root view for system bars but never at the top, and forces dark status-bar icons.
     */
    private fun setupEdgeToEdge() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.main) { view, windowInsets ->
            val systemBarsInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(
                    systemBarsInsets.left,
                    0, // sin padding superior
                    systemBarsInsets.right,
                    systemBarsInsets.bottom // padding inferior también
            )

            // Ajuste para teclado y navbar (si aplica)
            val keyboardInsets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.ime()
                            or WindowInsetsCompat.Type.systemBars()
                            or WindowInsetsCompat.Type.displayCutout()
            )
            // This overrides the bottom padding set just above with the larger combined keyboard,
            // bar and cutout inset, so content rises above the on-screen keyboard.
            view.setPadding(
                    view.paddingLeft,
                    view.paddingTop,
                    view.paddingRight,
                    keyboardInsets.bottom
            )

            WindowInsetsCompat.CONSUMED
            windowInsets
        }
        // forzar la barra de estado con texto oscuro
        WindowCompat.getInsetsController(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
        }
    }

    /**
     * With editar true, place must be non-null: the presenter renames that favorite and the icon
     * and coordinates are ignored. With editar false, a new favorite is created from all five
     * values.
     */
    private fun mostrarBottomDialogAgregarFavorito(editar: Boolean, place: Place?){
        val bottomDialogAgregarFavoritoNombreDireccion: BottomDialogAddEditNameIconFavorite = BottomDialogAddEditNameIconFavorite().newInstance(
            editar,
            place,
            { nombre, direccion, icono, latitud, longitud ->
                val lat: Double = latitud.toDouble()
                // Both coordinates are converted before the branch, even though the rename branch
                // does not use them.
                val lng: Double = longitud.toDouble()
                if (editar) {
                    // The edit path is reached only from mostrarBottomEditarFavoritoCompleto,
                    // which always passes a non-null place.
                    presenter.cambiarNombreDireccionFavorito(nombre, direccion, place!!)
                } else {
                    presenter.agregarFavorito(nombre, direccion, icono, lat, lng)
                }
            }
        )
        // commitAllowingStateLoss lets the dialog be shown even after the activity state has been
        // saved.
        supportFragmentManager.beginTransaction()
            .add(bottomDialogAgregarFavoritoNombreDireccion, "dialog_add_favorito_nombre_direccion")
            .commitAllowingStateLoss()
    }

    /**
     * Opens the options sheet for one favorite, with lambdas for rename, icon change and delete,
     * all bound to the same place.
     */
    private fun mostrarBottomEditarFavoritoCompleto(place: Place){
        val bottomDialogEditFavoriteOptions: BottomDialogEditFavorite = BottomDialogEditFavorite().newInstance(
            {mostrarBottomDialogAgregarFavorito(true, place)},
            {mostrarDialogoCambioImagenFavoritos(place)},
            { mostrarDialogoEliminarDireccion(place)},
            place
        )
        // This sheet reuses the add/rename tag, so tag lookups later may find either dialog.
        supportFragmentManager.beginTransaction()
            .add(bottomDialogEditFavoriteOptions, "dialog_add_favorito_nombre_direccion")
            .commitAllowingStateLoss()
    }

    /**
     * Dialogo de cambio de imagen para los favoritos
     */
    private fun mostrarDialogoCambioImagenFavoritos(place: Place){

        //Dialogo bottom sheet con las opciones de cambio de imagen
        val bottomDialogCambioIconoFavorito: BottomDialogChangeIcon = BottomDialogChangeIcon().newInstance(
            { urlNueva ->
                if(urlNueva.isNotEmpty()){
                    // The presenter receives only the image name taken from the URL; an empty URL
                    // leaves the favorite unchanged.
                    val nombreImagen: String = UtilsPlaneador.extraerNombreImagenFavorita(urlNueva)
                    presenter.cambiarIconoFavorito(nombreImagen, place)
                }
            },
            place.imagePath ?: "",
            esAgregarFavorito = false
        )

        supportFragmentManager.beginTransaction()
            .add(bottomDialogCambioIconoFavorito, "dialog_cambio_icono_favorito")
            .commitAllowingStateLoss()

    }

    /**
     * The confirmation sheet deletes by place.id only after the user confirms.
     */
    private fun mostrarDialogoEliminarDireccion(place: Place){

        //Dialogo bottom sheet interactivo para validar si el usuario realmente quiere borrar el favorito
        val bottomDialogDeteleFavorite: BottomDialogDeteleFavorite = BottomDialogDeteleFavorite().newInstance(
            { presenter.eliminarFavorito(place.id) },
            place
        )

        supportFragmentManager.beginTransaction()
            .add(bottomDialogDeteleFavorite, "dialog_delete_favorito")
            .commitAllowingStateLoss()
    }

    /**
     * A new adapter is built on each call, so each reload fully replaces the list shown.
     */
    override fun mostrarFavoritos(listadoFavoritos: ArrayList<Place>) {
        binding.rvListadoFavoritos.visibility = View.VISIBLE
        binding.tvSinFavoritos.visibility = View.GONE
        val adapterFavoritos: AdapterFavoritoMainActivity = AdapterFavoritoMainActivity(listadoFavoritos, this)
        binding.rvListadoFavoritos.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.rvListadoFavoritos.adapter = adapterFavoritos

        // Tapping a row opens the options sheet for that place.
        adapterFavoritos.setOnSelectPlaceListener { place ->
            //Al clic de cada favorito abrir el BottomSheet con las opciones contextuales: 1.Editar, 2.Cambiar imagen, 3. Eliminar (pupup)
            mostrarBottomEditarFavoritoCompleto(place)
        }
    }

    /**
     * An empty list closes the screen with RESULT_OK, the same result as a back press.
     */
    override fun mostrarNoHayFavoritos() {
        setResult(RESULT_OK)
        finish()
    }

    override fun mostrarAlgoSalioMalAgregandoFavorito() {
        // Code 1 shows the add failure message.
        mostrarError(1)
    }

    override fun favoritoRepetido() {
        // Any code other than 1 shows the duplicate message, so 2 is just that fallback.
        mostrarError(2)
    }

    /**
     * The snackbar is always shown as a failure, with a duration of 3.
     */
    private fun mostrarError(tipo: Int){
        val mensajeError: String = when (tipo) {
            1 -> this.getString(R.string.no_ha_sido_posible_agregar_tu_favorito_por_favor_intentalo_nuevamente)
            else -> this.getString(R.string.ya_tienes_este_favorito_agregado)
        }
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            v = binding.main,
            context = this,
            texto = mensajeError,
            exitoso = false,
            duracion = 3
        )
    }

    /**
     * Runs after a successful delete.
     */
    override fun favoritoBorradoConExito() {

        //Cerrar los dialogos asociados
        cerrarDialogoPorTag("dialog_delete_favorito")
        // This also closes whichever dialog holds the shared add/rename tag, including the options
        // sheet.
        cerrarDialogoPorTag("dialog_add_favorito_nombre_direccion")

        //Actualizar el listado
        presenter.cargarFavoritos()
    }

    override fun mostrarErrorEliminandoFavorito() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            v = binding.main,
            context = this,
            this.getString(R.string.no_ha_sido_posible_borrar_tu_favorito_por_favor_intentalo_nuevamente),
            false,
            3
        )
    }

    /**
     * Método auxiliar para cerrar cualquier DialogFragment usando el tag pasado como argumento.
     */
    private fun cerrarDialogoPorTag(tag: String) {
        (supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.dismissAllowingStateLoss()
    }

    /**
     * The safe cast yields null when the tagged dialog is the add/rename one or none exists. The
     * isAdded check skips a fragment not yet attached or already removed.
     */
    private fun cargarNuevaImagenIconoFavoritoEnDialogo(urlNueva: String) {

        // Found under the tag shared by the add/rename dialog and the options sheet; only the
        // options sheet passes this cast.
        val dialog = supportFragmentManager.findFragmentByTag("dialog_add_favorito_nombre_direccion") as? BottomDialogEditFavorite
        if (dialog != null && dialog.isAdded) {
            dialog.cambiarIconoFavorito(urlNueva)
        }
    }

    override fun mostrarCargando() {
        Utils.mostrarDialogCargando(
            this,
            "",
            1
        )
    }

    override fun ocultarCargando() {
        Utils.ocultarDialogoCargando(this)
    }

    /**
     * Refreshes the name and address inside the open options sheet after an update, using the same
     * tag and cast guard as for the icon.
     */
    override fun actualizarDatosActualesDialogo(nombre: String, direccion: String) {
        val dialog = supportFragmentManager.findFragmentByTag("dialog_add_favorito_nombre_direccion") as? BottomDialogEditFavorite
        if (dialog != null && dialog.isAdded) {
            dialog.cambiarNombreDireccion(nombre, direccion)
        }
    }

    /**
     * Forwards the new icon URL to the open options sheet, if one is attached.
     */
    override fun actualizarIconoActualDialogo(urlIcono: String) {
        cargarNuevaImagenIconoFavoritoEnDialogo(urlIcono)
    }

    override fun mostrarErrorActualizandoFavorito() {
        UiUtils.mostrarSnackBarSuperiorNuevoIcono(
            v = binding.main,
            context = this,
            this.getString(R.string.no_ha_sido_posible_actualizar_tu_favorito_por_favor_intentalo_nuevamente),
            false,
            3
        )
    }
}
