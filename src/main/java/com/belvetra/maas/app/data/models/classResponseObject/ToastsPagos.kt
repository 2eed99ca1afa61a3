/*
 * Groups payment-result toasts for success without debts, success with debts, and failure; each is
 * nullable, so check before use.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class ToastsPagos(
    @SerializedName("pagoExitosoSinDeudas")
    val pagoExitosoSinDeudas: ToastItem?,
    @SerializedName("pagoExitosoConDeudas")
    val pagoExitosoConDeudas: ToastItem?,
    @SerializedName("pagoFallido")
    val pagoFallido: ToastItem?
)
