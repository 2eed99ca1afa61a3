/*
 * Maps a route lookup reply from JSON into status fields plus a list of bus lines.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every field is nullable, and only the route list has a default, an empty ArrayList.
 */
data class ConsultaRutaResponse(
    @SerializedName("httpCode")
    var codigoHttp: String?,

    @SerializedName("moreInformation")
    var moreInfo: String?,

    @SerializedName("dateResponse")
    var fechaRespuesta: String?,

    @SerializedName("statusRequest")
    var status: Boolean?,

    @SerializedName("data")
    var listaRutas: ArrayList<LineaBus>? = ArrayList(),
):Serializable
