/*
 * Carries a status reply read from JSON: an optional DataPendiente payload, a status string and
 * the HTTP code.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class StusRecargaResponse(
    @SerializedName("data") var data: DataPendiente?,
    @SerializedName("statusRequest") var statusRequest: String,
    @SerializedName("httpCode") var codigoHttp: Int
): Serializable
