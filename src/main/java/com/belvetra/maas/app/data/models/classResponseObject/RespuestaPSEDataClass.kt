/*
 * Immutable result of a purchase: a success flag, a payment id and the transaction date held as
 * text.
 */
package com.belvetra.maas.app.data.models.classResponseObject

data class RespuestaPSEDataClass(
    val resultadoCompra : Boolean,
    val paymentId : String,
    val fechaTransaccion : String
)
