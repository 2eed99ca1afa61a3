/*
 * Maps one module entry from JSON using exact camel-case keys only. Unlike ModuloTarjeta, it is
 * not Serializable and keeps its id as an Int.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp.data

import com.google.gson.annotations.SerializedName

data class InformacionModuloMetodoPago(
    @SerializedName("modulePaymentMethodCardId")  val modulePaymentMethodCardId: Int,
    @SerializedName("moduleName") val moduleName: String,
    @SerializedName("enabled") val enabled: Boolean,
    @SerializedName("onlyCredit") val onlyCredit: Boolean
)
