/*
 * Describes one bus arrival at a stop. It holds the journey reference, alternative ids, the
 * product at the stop, the arrival time and date, reachability, origin and destination names and
 * stops, waiting time, the tz offset and coordinates.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The two id fields swap JSON names: id reads the key stopid and extId reads the key id. Every
 * field is nullable. horaLLegada and fechaLlegada stay raw strings and are not parsed as times.
 */
data class BusE(
    @SerializedName("journeyDetailRef")
    var referencia: ReferenciaBus?,
    @SerializedName("altId")
    var listaId: ArrayList<String>?,
    @SerializedName("productAtStop")
    var product: DatosBus?,
    @SerializedName("time")
    var horaLLegada: String?,
    @SerializedName("date")
    var fechaLlegada: String?,
    @SerializedName("reachable")
    var accesible: Boolean?,
    @SerializedName("origin")
    var origen: String?,
    @SerializedName("stopid")
    var id: String?,
    @SerializedName("id")
    var extId: String?,
    @SerializedName("destino")
    var destino: String?,
    @SerializedName("tiempott")
    var tiempoEspera: Int?,
    @SerializedName("originStop")
    var paradaOrigen: NombreParada?,
    @SerializedName("destinationStop")
    var paradaDestino: NombreParada?,
    @SerializedName("tz")
    var desface: Int?,
    @SerializedName("lat")
    var latitud: Double?,
    @SerializedName("lon")
    var longitud: Double?
) : Serializable
