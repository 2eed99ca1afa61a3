/*
 * Holds one stop as Gson reads it, with coordinates as nullable doubles and the lines serving it
 * in buses.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property has a default, so Kotlin can build it with no arguments; "lon" maps to long and
 * "isMainMast" to isEstacion.
 */
data class Parada2(
    @SerializedName("name") var nombre: String = "",
    @SerializedName("id") var id: String? = null,
    @SerializedName("extId") var extId: String? = null,
    @SerializedName("lat") var lat: Double? = null,
    @SerializedName("lon") var long: Double? = null,
    @SerializedName("minimumChangeDuration") var tiempoEspera: String? = null,
    @SerializedName("productAtStop") var buses: ArrayList<Bus>? = ArrayList(),
    @SerializedName("altId") var idRuta: ArrayList<String>? = ArrayList(),
    @SerializedName("isMainMast") var isEstacion: Boolean? = false
) : Serializable
