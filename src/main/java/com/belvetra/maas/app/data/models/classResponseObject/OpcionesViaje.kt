/*
 * Holds the JSON Leg array as a nullable list of Parada entries, empty by default.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class OpcionesViaje(
    @SerializedName("Leg")
    var viajes: ArrayList<Parada>? = ArrayList()
) : Serializable {
}
