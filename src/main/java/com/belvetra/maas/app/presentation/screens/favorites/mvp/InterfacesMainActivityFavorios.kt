/*
 * Declares the favorites screen's contracts, split into presenter, view and model. The presenter
 * takes user actions (add, load, delete, rename, change icon). The model runs each action as a
 * suspend call that receives a Context and returns either a success flag or a list of Place. The
 * view receives loading, result, empty and error callbacks.
 */
package com.belvetra.maas.app.presentation.screens.favorites.mvp

import android.content.Context

import com.belvetra.maas.app.presentation.screens.planning.adapters.Place

import java.util.ArrayList

import org.json.JSONException

interface InterfacesMainActivityFavorios {

    /**
     * These methods take no Context and return nothing, so any outcome has to reach the screen
     * through the view callbacks.
     */
    interface PresenterMainActivityFavorios {
        fun agregarFavorito(nombre: String, direccion: String, icono: String, latitud: Double, longitud: Double)
        fun cargarFavoritos()
        fun eliminarFavorito(idPlace: String)
        fun cambiarNombreDireccionFavorito(nombre: String, direccion: String, place: Place)
        fun cambiarIconoFavorito(urlIcono: String, place: Place)
    }

    interface ViewMainActivityFavorios {
        fun mostrarFavoritos(listadoFavoritos: ArrayList<Place>)
        fun mostrarAlgoSalioMalAgregandoFavorito()
        fun mostrarCargando()
        fun ocultarCargando()
        fun mostrarErrorActualizandoFavorito()
        fun favoritoBorradoConExito()
        fun mostrarErrorEliminandoFavorito()
        fun favoritoRepetido()
        fun mostrarNoHayFavoritos()
        /**
         * Refreshes the name and address shown in an open edit dialog, separately from reloading
         * the whole list.
         */
        fun actualizarDatosActualesDialogo(nombre: String, direccion: String)
        fun actualizarIconoActualDialogo(urlIcono: String)
    }

    interface ModelMainActivityFavorios {

        /**
         * May throw JSONException instead of returning false, so callers must handle both
         * outcomes.
         */
        @Throws(JSONException::class)
        suspend fun agregarFavorito(
            context: Context,
            nombre: String,
            direccion: String,
            icono: String,
            latitud: Double,
            longitud: Double
        ): Boolean

        /**
         * The return type is nullable, so callers must check for null as well as for an empty
         * list.
         */
        suspend fun cargarFavoritosEndPoint(
            context: Context
        ): ArrayList<Place>?

        suspend fun eliminarFavorito(
            context: Context,
            idPlace: String
        ): Boolean

        suspend fun actualizarNombreDireccionFavorito(
            context: Context,
            nombre: String,
            direccion: String,
            place: Place
        ): Boolean

        suspend fun actualizarIconoFavorito(
            context: Context,
            icono: String,
            place: Place
        ): Boolean
    }

}
