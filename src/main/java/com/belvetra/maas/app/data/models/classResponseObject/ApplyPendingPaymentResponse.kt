package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Responder raíz aplicar pago pendiente.
 */
class ApplyPendingPaymentResponse(
    @SerializedName(value = "Code", alternate = ["code"])
    val code: Any?,

    @SerializedName(value = "Data", alternate = ["data"])
    val data: ApplyPendingPaymentData?,

    @SerializedName(value = "Error", alternate = ["error"])
    val error: String?
) {
    companion object {
        /**
         * Returns null instead of throwing when the text is not valid JSON for this shape.
         */
        fun fromJson(json: String): ApplyPendingPaymentResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, ApplyPendingPaymentResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Verifica si la respuesta indica exito.
     * @return true si httpCode es 200, hay items del arreglo de pagos
     * y todos vienen con amountDebit mayor a 0.0
     */
    val esExitoso: Boolean
        get() = data?.httpCode == 200 &&
                data.paymentsInformationResponse?.isNotEmpty() == true &&
                data.paymentsInformationResponse.all { (it.amountDebit ?: 0.0) > 0.0 }

    /**
     * Obtiene el mensaje de error de la respuesta.
     */
    val mensajeError: String
        get() {
            // With no httpCode or a 200, the message of a payment with no debited amount is
            // returned ahead of error.
            if (data?.httpCode == null || data.httpCode == 200) {
                val pagoSinMonto = data?.paymentsInformationResponse
                    ?.firstOrNull { (it.amountDebit ?: 0.0) == 0.0 && !it.message.isNullOrBlank() }
                    ?.message
                if (pagoSinMonto != null) return pagoSinMonto
            }

            // A blank error counts as missing, so the fixed fallback message is used instead.
            return error?.takeIf { it.isNotBlank() } ?: "No se pudo realizar el pago"
        }
}
