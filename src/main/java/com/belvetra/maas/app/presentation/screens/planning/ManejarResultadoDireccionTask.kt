/*
 * Decides, from a geocoding result, whether the activity shows the user's address or the Bogotá
 * map. It then asks the activity to query stations with true or false to match that choice.
 */
package com.belvetra.maas.app.presentation.screens.planning

import android.location.Address
import android.view.View

import com.belvetra.maas.app.core.Model

class ManejarResultadoDireccionTask(
    private val addresses: List<Address>?,
    private val activity: ActivityEstaciones
) {
    // The user's own location is only used when the address lies in Bogotá
    fun run() {
        // A null list and an empty list both take the same fallback as a non-matching address.
        if (!addresses.isNullOrEmpty()) {
            val ciudad = addresses[0].getAddressLine(0)
            // This is a case-sensitive substring test on the first address line. For example,
            // "Calle 26, Bogotá" matches, while "Bogota" without the accent does not.
            if (ciudad.contains("Bogotá")) {
                Model.direccionUsuario = addresses[0].getAddressLine(0)
                activity.binding.btnMiUbicacion.visibility = View.VISIBLE
                activity.mostrarUbicacionUsuario()
                activity.consultarEstaciones(true)
            } else {
                activity.mostrarMapaBogota()
                activity.consultarEstaciones(false)
            }
        } else {
            activity.mostrarMapaBogota()
            activity.consultarEstaciones(false)
        }
    }
}
