/*
 * Holds one trip option parsed by Gson, mapping JSON keys such as checksum, LegList and nex onto
 * Spanish-named properties, and implements java.io.Serializable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Viaje(
    @SerializedName("duration")
    var duracion: String = "",

    @SerializedName("checksum")
    var id: String = "",

    @SerializedName("LegList")
    val opcionesViaje: OpcionesViaje,

    @SerializedName("nex")
    var siguienteBus: String = "",

    @SerializedName("Freq")
    val frecuencia: Frecuencia?,

    @SerializedName("Origin")
    val origen: Origen?,

    @SerializedName("distanciaCaminando")
    var tiempoCaminando: Int?,

    @SerializedName("tiempoTotalRuta")
    var tiempoTotal: Int?,

    @SerializedName("transbordos")
    var numeroTransbordos: Int?,

    @SerializedName("costo")
    var costoViaje: Int?

) : Serializable
