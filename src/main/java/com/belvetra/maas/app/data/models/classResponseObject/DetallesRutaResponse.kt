/*
 * Holds a route-detail reply that Gson fills from JSON: status fields plus two separate detail
 * payloads.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every property is nullable because any key may be absent, and a non-null DataDetalle must itself
 * be serializable when written.
 */
data class DetallesRutaResponse(
    @SerializedName("httpCode")
    var codigoHttp: String?,
    @SerializedName("moreInformation")
    var moreInfo: String?,
    @SerializedName("dateResponse")
    var fechaRespuesta: String?,
    @SerializedName("statusRequest")
    var status: Boolean?,
    @SerializedName("data")
    var data: DataDetalle?,
    @SerializedName("data2")
    var data2: DataDetalle?
) : Serializable
