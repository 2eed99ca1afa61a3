/*
 * Gson envelope for a journey reply: an HTTP code, extra info and a response date as strings, plus
 * a DataJ payload.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class JourneyResponse(
    @SerializedName("httpCode") var codigoHttp: String = "",
    @SerializedName("moreInformation") var moreInfo:String = "",
    @SerializedName("dateResponse") var fechaRespuesta:String = "",
    @SerializedName("data") var data: DataJ?
): Serializable
