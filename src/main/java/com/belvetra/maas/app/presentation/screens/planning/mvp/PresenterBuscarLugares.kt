/*
 * Runs the add-favorite flow on its own coroutine scope and maps the model's outcome to view
 * callbacks.
 */
package com.belvetra.maas.app.presentation.screens.planning.mvp

import android.content.Context
import com.belvetra.maas.app.core.customexcepcions.FavoritoRepetidoException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterBuscarLugares (
    private val vista: BuscarLugaresInterfaces.ViewBuscarLugares,
    private val modelo: BuscarLugaresInterfaces.ModelBuscarLugares = ModeloBuscarLugares(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private var context: Context
) :
    BuscarLugaresInterfaces.PresenterBuscarLugares, CoroutineScope {

    /**
     * Parent of every coroutine launched here; combined with uiContext, which defaults to
     * Dispatchers.Main, the view calls run on that dispatcher.
     */
    private var job: Job = Job()

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    override fun agregarFavorito(
        nombre: String,
        direccion: String,
        icono: String,
        latitud: Double,
        longitud: Double
    ) {
        launch {
            try {
                vista.mostrarCargando()
                val rst = modelo.agregarFavorito(context, nombre, direccion, icono, latitud, longitud)
                vista.ocultarCargando()
                // Loading is hidden before either outcome: true reloads favorites, false shows the
                // generic error.
                if(rst) vista.cargarFavoritos() else vista.mostrarAlgoSalioMalAgregandoFavorito()
            }catch (e: Exception){
                vista.ocultarCargando()
                // A duplicate favorite from the model gets its own message; any other exception,
                // including JSON errors, gets the generic one.
                if(e is FavoritoRepetidoException)
                    vista.favoritoRepetido()
                else
                    vista.mostrarAlgoSalioMalAgregandoFavorito()
            }
        }
    }


}
