package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.math.BigDecimal

/**
 * Money represents a monetary amount and its currency.
 */
data class Money(
    @SerializedName("Amount")
    val amount: BigDecimal?,
    @SerializedName("Currency")
    val currency: String?
) : Serializable
