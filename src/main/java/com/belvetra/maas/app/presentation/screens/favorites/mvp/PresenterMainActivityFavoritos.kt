/*
 * Presenter for the favourite-places screen that sits between the view and the model: it loads the
 * list on construction and handles adding, deleting, re-iconing and renaming favourites. Each
 * operation launches a coroutine in uiContext plus job, calls the model with the stored context,
 * then reports the outcome through a view callback. Successful add, icon and name changes reload
 * the whole list through cargarFavoritos, while a successful delete only notifies the view.
 */
package com.belvetra.maas.app.presentation.screens.favorites.mvp

import android.content.Context
import com.belvetra.maas.app.core.customexcepcions.FavoritoRepetidoException
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterMainActivityFavoritos(private val vista: InterfacesMainActivityFavorios.ViewMainActivityFavorios,
                                     private val modelo: InterfacesMainActivityFavorios.ModelMainActivityFavorios = ModeloMainActivityFavoritos(),
                                     private val uiContext: CoroutineContext = Dispatchers.Main,
                                     private var context: Context
) : InterfacesMainActivityFavorios.PresenterMainActivityFavorios, CoroutineScope {

    // Parent job of every coroutine launched by this presenter.
    private var job: Job = Job()
    /**
     * Combining uiContext with job makes view callbacks run on uiContext (the main dispatcher by
     * default) and parents every launched coroutine to job.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    /**
     * Loading begins inside the constructor, so the view and model passed in must already accept
     * calls at that point.
     */
    init {
        cargarFavoritos()
    }

    override fun cargarFavoritos() {
        launch {
            val favoritos = modelo.cargarFavoritosEndPoint(context)
            // A null result and an empty list both lead to the empty-state view.
            if (!favoritos.isNullOrEmpty()) {
                vista.mostrarFavoritos(favoritos)
            } else {
                vista.mostrarNoHayFavoritos()
            }
        }
    }

    override fun agregarFavorito(nombre: String, direccion: String, icono: String, latitud: Double, longitud: Double) {
        launch {
            try {
                vista.mostrarCargando()
                val respuestaAgregar = modelo.agregarFavorito(context, nombre, direccion, icono, latitud, longitud)
                // The indicator is hidden before branching, so it is hidden on both the success
                // and failure paths.
                vista.ocultarCargando()
                if (respuestaAgregar) {
                    cargarFavoritos()
                } else {
                    vista.mostrarAlgoSalioMalAgregandoFavorito()
                }
            } catch (excepcion: Exception) {
                // The indicator is hidden again here because an exception skips the hide call
                // above.
                vista.ocultarCargando()
                // A duplicate favourite gets its own message, and every other exception shows the
                // generic add error.
                if (excepcion is FavoritoRepetidoException){
                    vista.favoritoRepetido()
                } else {
                    vista.mostrarAlgoSalioMalAgregandoFavorito()
                }
            }

        }
    }

    override fun eliminarFavorito(idPlace: String) {
        launch {
            vista.mostrarCargando()
            val respuesta = modelo.eliminarFavorito(context, idPlace)
            vista.ocultarCargando()
            if (respuesta) {
                vista.favoritoBorradoConExito()
            } else {
                vista.mostrarErrorEliminandoFavorito()
            }
        }
    }

    /**
     * Unlike the other edits, this one shows no loading indicator.
     */
    override fun cambiarIconoFavorito(urlIcono: String, place: Place) {
        launch {
            val respuesta = modelo.actualizarIconoFavorito(context, urlIcono, place)
            if (respuesta) {
                // The caller's Place is changed only after the model reports success, so the
                // dialog and the list never show an unsaved icon.
                place.imagePath = urlIcono
                vista.actualizarIconoActualDialogo(urlIcono)
                cargarFavoritos()
            } else {
                vista.mostrarErrorActualizandoFavorito()
            }
        }
    }

    override fun cambiarNombreDireccionFavorito(nombre: String, direccion: String, place: Place) {
        launch {
            vista.mostrarCargando()
            val respuesta = modelo.actualizarNombreDireccionFavorito(context, nombre, direccion, place)
            vista.ocultarCargando()
            if (respuesta) {
                // The passed Place is updated in place, so any holder of that object sees the new
                // name and address.
                place.nombre = nombre
                place.direccion = direccion
                vista.actualizarDatosActualesDialogo(nombre, direccion)
                cargarFavoritos()
            } else {
                vista.mostrarErrorActualizandoFavorito()
            }
        }
    }
}
