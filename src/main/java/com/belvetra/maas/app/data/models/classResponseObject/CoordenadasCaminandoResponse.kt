/*
 * Serializable Gson wrapper holding an HTTP code kept as text, more-information text and a
 * nullable data payload.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CoordenadasCaminandoResponse(
    @SerializedName("httpCode")
    var codigoHttp: String="",
    @SerializedName("moreInformation")
    var moreInfo: String="",
    @SerializedName("data")
    val dataViaje: Data?,
):Serializable
