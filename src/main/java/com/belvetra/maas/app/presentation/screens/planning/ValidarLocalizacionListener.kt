/*
 * Forwards asynchronous Geocoder results to manejarResultadoDireccion. Any geocoding error is
 * turned into null, so it takes the same route as a missing result.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.location.Address
import android.location.Geocoder

class ValidarLocalizacionListener(
    private val activity: ActivityEstaciones
) : Geocoder.GeocodeListener {
    override fun onGeocode(addresses: MutableList<Address>) {
        activity.manejarResultadoDireccion(addresses)
    }

    override fun onError(errorMessage: String?) {
        activity.manejarResultadoDireccion(null)
    }
}
