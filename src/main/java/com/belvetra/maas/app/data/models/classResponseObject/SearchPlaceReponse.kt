/*
 * Gson model of a place-search reply that carries a status flag, an HTTP code string, extra
 * information and a nullable Data5 payload, each bound by its JSON key.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class SearchPlaceReponse(
    @SerializedName("statusRequest")
    var statusRequest: Boolean = false,
    @SerializedName("httpCode")
    var codigoHttp: String = "",
    @SerializedName("moreInformation")
    var infoAdicional: String = "",
    @SerializedName("data")
    var data: Data5?
)
