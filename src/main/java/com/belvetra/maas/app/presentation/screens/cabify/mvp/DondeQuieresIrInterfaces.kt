/*
 * Declares three contracts for a favorites screen. The model loads saved places and adds one
 * through suspend calls that return a list or a success flag. The view has callbacks for the list,
 * loading state, duplicates, failures and the empty case.
 */
package com.belvetra.maas.app.presentation.screens.cabify.mvp

import android.content.Context
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import org.json.JSONException

interface DondeQuieresIrInterfaces {
    interface ModelDondeQuieresIr {
        suspend fun cargarFavoritosEndPoint(context: Context): ArrayList<Place>
        @Throws(JSONException::class)
        suspend fun agregarFavorito(context: Context,nombre: String, direccion: String, icono: String, latitud: Double, longitud: Double):Boolean
    }

    interface ViewDondeQuieresIr {
        fun mostrarFavoritos(listadoFavoritos: ArrayList<Place>)
        fun mostrarCargando()
        fun ocultarCargando()
        fun favoritoRepetido()
        fun mostrarAlgoSalioMalAgregandoFavorito()
        fun mostrarNoHayFavoritos()

    }

    interface PresenterDondeQuieresIr {
        fun cargarFavoritos()
        /**
         * Takes the same place data as the model's agregarFavorito, but without a Context.
         */
        fun agregarFavorito( nombre: String, direccion: String, icono: String, latitud: Double, longitud: Double)
    }
}
