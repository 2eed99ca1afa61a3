/*
 * Gson model that wraps the JSON "Trip" array as a Serializable list, which starts empty.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class DataViaje(
    @SerializedName("Trip")
    var viajes: ArrayList<Viaje>? = arrayListOf()
) : Serializable
