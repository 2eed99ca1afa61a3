/*
 * Gson fills this immutable data class from a JSON reply, and each @SerializedName gives the exact
 * JSON key.
 */
package com.belvetra.maas.app.data.models.bancolombia.responseDTO.cashout

import com.google.gson.annotations.SerializedName

/**
 * estadoTransaccion is a nullable Boolean rather than EstadoTransaccion, so callers must handle
 * null as a third case.
 */
data class RecargaResponse(
    @SerializedName("codeResponseHttp")
    val codigoRespuesta: String,
    @SerializedName("idTransaction")
    val idTransacccion: String,
    @SerializedName("amountTransaction")
    val valor: Int,
    @SerializedName("idCard")
    val tarjeta: String,
    @SerializedName("transactionDate")
    val fecha: String,
    @SerializedName("requestQualification")
    val requestCalificacion: Boolean,
    @SerializedName("statusTransaction")
    val estadoTransaccion: Boolean?
)
