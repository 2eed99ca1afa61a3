/*
 * Holds a Gson-mapped arrivals reply: the HTTP code, extra information, response date, request
 * status flag and the nested DataLlegada payload.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every property is nullable and mutable, so an absent JSON key leaves null; check status and data
 * before reading arrivals.
 */
data class ArrivalsResponse(
    @SerializedName("httpCode")
    var codigoHttp: String?,
    @SerializedName("moreInformation")
    var moreInfo: String?,
    @SerializedName("dateResponse")
    var fechaRespuesta: String?,
    @SerializedName("statusRequest")
    var status: Boolean?,
    @SerializedName("data")
    var data: DataLlegada?
) : Serializable
