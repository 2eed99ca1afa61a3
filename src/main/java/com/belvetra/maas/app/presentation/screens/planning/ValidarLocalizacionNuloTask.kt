/*
 * Reports a missing location by passing null to manejarResultadoDireccion.
 */
package com.belvetra.maas.app.presentation.screens.planning

class ValidarLocalizacionNuloTask(
    private val activity: ActivityEstaciones
) {
    fun run() {
        activity.manejarResultadoDireccion(null)
    }
}
