/*
 * Describes a stop or station as Gson reads it from JSON: its position, arrival and departure
 * dates and times, and alternative ids. It is Serializable, so it can be passed whole wherever
 * Java serialization is used.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

data class Stops (
    @SerializedName(value="name", alternate=[]) var nombre: String = "",
    @SerializedName(value="extId", alternate=[]) var id: String = "",
    @SerializedName(value="lat", alternate=[]) var latitud: Double?,
    @SerializedName(value="lon", alternate=[]) var longitud: Double?,
    @SerializedName(value="minimumChangeDuration", alternate=[]) var duracion: String = "",
    @SerializedName(value="hour", alternate=[], ) var horaLlegada: String?,
    @SerializedName(value="date", alternate=[], ) var fechaLLegada: String?,
    @SerializedName(value="tipo", alternate=[], ) var tipo: String?,
    @SerializedName(value="altId", alternate=[]) var numParada: ArrayList<String>? = arrayListOf(),
    @SerializedName(value="t", alternate=[]) var isEstacion: Boolean = false,
    @SerializedName(value="depDate", alternate=[]) var fechaSalida: String? = null,
    @SerializedName(value="depTime", alternate=[]) var horaSalida: String? = null,
    @SerializedName(value="depTz", alternate=[]) var desfase: Int? = null
    ):Serializable
