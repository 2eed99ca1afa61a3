/*
 * Presenter that asks the model for the user's favorite places and tells the view to show them, or
 * to show that there are none. It can also add a favorite and then reload the list. Each call
 * starts a coroutine in this presenter's own scope. A load starts as soon as the presenter is
 * built.
 */
package com.belvetra.maas.app.presentation.screens.cabify.mvp

import android.content.Context

import com.belvetra.maas.app.core.customexcepcions.FavoritoRepetidoException

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PresenterDondeQuieresIr constructor(
    private val vista: DondeQuieresIrInterfaces.ViewDondeQuieresIr,
    private val modelo: DondeQuieresIrInterfaces.ModelDondeQuieresIr = ModeloDondeQuieresIr(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private var context: Context,

    ) : DondeQuieresIrInterfaces.PresenterDondeQuieresIr, CoroutineScope {

    private var job: Job = Job() // Responsabilidad para controlar las corrutinas






    /**
     * Every launch below runs on uiContext, which is Main by default, so view calls happen on that
     * dispatcher, under the single parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    override fun cargarFavoritos() {
        launch {
            val listaLugaresFavoritos = modelo.cargarFavoritosEndPoint(context)
            // An empty result goes to mostrarNoHayFavoritos rather than an empty list display.
            if (listaLugaresFavoritos.isNotEmpty()) {
                vista.mostrarFavoritos(listaLugaresFavoritos)
            } else {
                vista.mostrarNoHayFavoritos()
            }

        }
    }

    override fun agregarFavorito(nombre: String, direccion: String, icono: String, latitud: Double, longitud: Double) {
        launch {
            try {
                vista.mostrarCargando()
               val estadoAgregar= modelo.agregarFavorito(context,nombre,direccion,icono,latitud,longitud )
                // The loading indicator is hidden on both the normal and the exception path before
                // the outcome is shown.
                vista.ocultarCargando()
                if(estadoAgregar){
                    // On success the list is reloaded through cargarFavoritos, which starts its
                    // own coroutine instead of running inside this one.
                    cargarFavoritos()
                }else{
                    vista.mostrarAlgoSalioMalAgregandoFavorito()
                }
            }
            catch (e: Exception) {
                vista.ocultarCargando()
                // A FavoritoRepetidoException gets its own message; any other exception falls back
                // to the generic add error.
                if(e is FavoritoRepetidoException){
                    vista.favoritoRepetido()
                }else{
                    vista.mostrarAlgoSalioMalAgregandoFavorito()
                }

            }
        }
    }





    /**
     * This init sits after job, so job is already set when launch reads coroutineContext.
     */
    init {
        cargarFavoritos()
    }

}
