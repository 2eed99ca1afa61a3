/*
 * Passes the given address list, which may be null, unchanged to manejarResultadoDireccion.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.location.Address

class ValidarLocalizacionTask(
    private val activity: ActivityEstaciones,
    private val list: MutableList<Address>?
) {
    fun run() {
        activity.manejarResultadoDireccion(list)
    }
}
