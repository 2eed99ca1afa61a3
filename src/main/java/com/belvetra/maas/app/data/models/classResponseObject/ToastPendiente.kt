/*
 * Toast message; bold defaults to empty and duracion to 15.
 */
package com.belvetra.maas.app.data.models.classResponseObject

data class ToastPendiente(
    val mensaje: String,
    val bold: String = "",
    val duracion: Int = 15
)
