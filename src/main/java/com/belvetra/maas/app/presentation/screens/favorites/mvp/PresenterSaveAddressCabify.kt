/*
 * Presenter for an address search screen. Each buscarDireccion call launches a coroutine in
 * uiContext plus job, asks the model for matches to the search words using the stored context, and
 * hands the result to the view.
 */
package com.belvetra.maas.app.presentation.screens.favorites.mvp

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterSaveAddressCabify(private val vista: InterfacesSaveAddressCabify.ViewSaveAdressCabify,
                                 private val modelo: InterfacesSaveAddressCabify.ModelSaveAdressCabify = ModeloSaveAddressCabify(),
                                 private val uiContext: CoroutineContext = Dispatchers.Main,
                                 private var context: Context
) : InterfacesSaveAddressCabify.PresenterSaveAdressCabify, CoroutineScope {

    // Parent job of every coroutine launched by this presenter.
    private var job: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    override fun buscarDireccion(palabrasBusqueda: String) {
        launch {
            val direcciones = modelo.buscarDireccion(context, palabrasBusqueda)
            // A null result becomes an empty list, so the view always receives a list, even when
            // nothing was found.
            vista.mostrarDireccionesEncontradas(direcciones ?: arrayListOf())
        }
    }
}
