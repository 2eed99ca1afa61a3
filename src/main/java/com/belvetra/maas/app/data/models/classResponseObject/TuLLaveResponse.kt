/*
 * Holds the data Gson builds from one JSON response. Each property is tied to its JSON key through
 * SerializedName. The three lists default to empty, while dataLsam and the numeric and text fields
 * are nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule

/**
 * Keys mix capitalized and lower-case spellings, and Gson matches names literally, so each
 * SerializedName string must keep the server's exact case.
 */
data class TuLLaveResponse(
    @SerializedName("ButtonsValues") val buttonsValues: List<ButtonsValues> = emptyList(),
    @SerializedName("CardActiveRecharge") val cardActiveRecharge: List<CardActiveRecharge> = emptyList(),
    @SerializedName("UrlAdvertisingSchedule") val urlAdvertisingSchedule: List<UrlAdvertisingSchedule> = emptyList(),
    @SerializedName("valorComision") val valorComision: Int?,
    @SerializedName("iva") val iva: Int?,
    @SerializedName("dataLsam") val dataLsam: DataLsam?,
    @SerializedName("PSEClientID") val pSEClientID: Int?,
    @SerializedName("dominioTransaccionPSE") val dominioTransaccionPSE: String?,
    @SerializedName("tiempoEsperaPSE") val tiempoEsperaPSE: Int?,
    @SerializedName("razonSocial") val razonSocial: String?
)
