/*
 * Contracts for an address search: the presenter takes the typed words, the model runs the search
 * as a suspend call that may return null, and the view shows the places found.
 */
package com.belvetra.maas.app.presentation.screens.favorites.mvp

import android.content.Context

import com.belvetra.maas.app.presentation.screens.planning.adapters.Place

import java.util.ArrayList

interface InterfacesSaveAddressCabify {

    interface PresenterSaveAdressCabify{
        fun buscarDireccion(palabrasBusqueda: String)
    }

    interface ViewSaveAdressCabify{

        fun mostrarDireccionesEncontradas(listadoDirecciones : ArrayList<Place>)
    }

    interface ModelSaveAdressCabify{

        suspend fun buscarDireccion(
            context: Context,
            palabrasBusqueda: String,
        ): ArrayList<Place>?
    }

}
