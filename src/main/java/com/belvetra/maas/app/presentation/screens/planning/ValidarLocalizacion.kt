/*
 * Reverse-geocodes the coordinates in Model to at most one address. It hands the list, or null
 * when the lookup throws, to procesarResultadoUbicacion on the main thread, along with onResume.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.location.Geocoder
import com.belvetra.maas.app.core.Model
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HomePlanning.validarLocalizacion(geocoder: Geocoder, onResume: Boolean) {
    try {
        val resultado = geocoder.getFromLocation(Model.lat, Model.long, 1)
        withContext(Dispatchers.Main) {
            procesarResultadoUbicacion(resultado, onResume)
        }
    } catch (_: Exception) {
        withContext(Dispatchers.Main) {
            procesarResultadoUbicacion(null, onResume)
        }
    }
}
