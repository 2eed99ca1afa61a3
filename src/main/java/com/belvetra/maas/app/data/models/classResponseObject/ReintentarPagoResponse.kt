/*
 * Gson response for a payment retry: the JSON keys httpCode, moreInformation and data fill the
 * status code, the extra message and the payments list.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so a key missing from the JSON leaves an empty string or an empty
 * list.
 */
data class ReintentarPagoResponse (
    @SerializedName("httpCode")
    var codigoHttp: String = "",
    @SerializedName("moreInformation")
    var moreInfo: String = "",
    @SerializedName("data")
    var listaPagos: List<PaydParking>? = listOf()
    )
