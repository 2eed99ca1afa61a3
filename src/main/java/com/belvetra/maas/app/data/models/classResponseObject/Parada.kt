/*
 * Gson fills these properties from one JSON object of a route response by each SerializedName key
 * rather than the Kotlin name, so "seg" fills instrucciones and "minimumChangeDuration" fills
 * siguienteBus.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Durations and the bus number stay raw strings, GisRef serves both refenciaRuta and
 * referenciaBus, and the two lists default to empty when built in Kotlin.
 */
data class Parada(
    @SerializedName("name") var nombre: String = "",
    @SerializedName("type") var tipo: String = "",
    @SerializedName("duration") var duracion: String = "",
    @SerializedName("category") var categoria: String = "",
    @SerializedName("number") var numeroBus: String = "",
    @SerializedName("GisRef") var refenciaRuta: GisRef?,
    @SerializedName("Product") var producto: ArrayList<Product>? = ArrayList(),
    @SerializedName("PolylineGroup") var puntosLinea: PuntosLinea?,
    @SerializedName("Stops") val paradas: ParadasViaje?,
    @SerializedName("minimumChangeDuration") var siguienteBus: String?,
    @SerializedName("seg") var instrucciones: ArrayList<Instruccion>? = ArrayList(),
    @SerializedName("Origin") val origen: Origen?,
    @SerializedName("Destination") val destino: Destino?,
    @SerializedName("Freq") val frecuencia: Frecuencia?,
    @SerializedName("JourneyDetailRef") var referenciaBus: GisRef?
) : Serializable
