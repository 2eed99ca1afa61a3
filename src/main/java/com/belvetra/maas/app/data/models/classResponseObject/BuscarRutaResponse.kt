/*
 * Maps a route search reply from JSON into an HTTP code, a message and the trip data.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class BuscarRutaResponse(
    @SerializedName("httpCode")
    var codigoHttp: String = "",

    @SerializedName("moreInformation")
    var moreInfo: String = "",

    @SerializedName("data")
    val dataViaje : DataViaje
): Serializable
