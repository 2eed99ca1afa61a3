/*
 * Maps a station search reply from JSON into status fields and an optional data block.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property has a default, so keys missing from the JSON keep those values.
 */
data class BuscarEstacionesResponse(
    @SerializedName("statusRequest")
    var statusRequest: Boolean = false,
    @SerializedName("httpCode")
    var codigoHttp: String = "",
    @SerializedName("moreInformation")
    var infoAdicional: String = "",
    @SerializedName("dateResponse")
    var fechaRespuesta: String = "",
    @SerializedName("data")
    var data: Datainfo? = null
) : Serializable
