/*
 * Contracts for adding a favorite place: the presenter takes the place data, the model sends it
 * and reports success as a Boolean, and the view receives loading, result and error callbacks.
 */
package com.belvetra.maas.app.presentation.screens.planning.mvp

import android.content.Context
import org.json.JSONException

interface BuscarLugaresInterfaces {
    interface ViewBuscarLugares{
        fun mostrarCargando()
        fun ocultarCargando()
        fun mostrarAlgoSalioMalAgregandoFavorito()
        fun favoritoRepetido()
        fun cargarFavoritos()
    }

    interface PresenterBuscarLugares{
        fun agregarFavorito(nombre: String, direccion: String, icono: String, latitud: Double, longitud: Double)
    }

    interface ModelBuscarLugares{
        @Throws(JSONException::class)
        suspend fun agregarFavorito(context: Context,nombre: String, direccion: String, icono: String, latitud: Double, longitud: Double):Boolean
    }
}
