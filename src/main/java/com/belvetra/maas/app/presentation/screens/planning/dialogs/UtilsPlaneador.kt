/*
 * Helpers for favorite-place icon images. Two icon addresses count as equal when their file names
 * match, and an icon address is built from a file name, using default for a null, blank or "null"
 * name.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import kotlin.text.replace
import kotlin.text.substringAfterLast
import kotlin.text.substringBeforeLast

class UtilsPlaneador {
    companion object{
        fun sonNombresImagenIguales(url1:String, url2: String) : Boolean{
            val nombreIcono1Final = extraerNombreImagenFavorita(url1)
            val nombreIcono2Final = extraerNombreImagenFavorita(url2)
            return nombreIcono1Final == nombreIcono2Final
        }

        fun extraerNombreImagenFavorita(url:String): String{
            // Text after the last slash and before the last dot: "a/b/casa.png" gives "casa".
            return url.substringAfterLast("/").substringBeforeLast(".")
        }

        fun generarUrlImagenFavorita(filename: String?): String{
            val PHOTOS_URL = "https://assets.example/Android/"
                .replace("Android/","")
            return PHOTOS_URL + "images/planeador/imagenes_favoritos/" + (filename.takeUnless { it == "null" || it.isNullOrBlank() } ?: "default") + ".png"
        }
    }
}
