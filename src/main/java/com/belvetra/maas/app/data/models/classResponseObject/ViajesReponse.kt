package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Response object of trips
 */
data class ViajesReponse(
    @SerializedName("statusRequest")
    var statusRequest: Boolean = false,

    @SerializedName("httpCode")
    var codigoHttp: String = "",

    @SerializedName("moreInformation")
    var infoAdicional: String = "",

    @SerializedName("data")
    var viajes: ArrayList<Viaje2>?,
)
