/*
 * Holds three amount figures that Gson reads from JSON, kept as Double so fractional values are
 * kept.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class ValuesAmountTullaveObject(
    @SerializedName("AmountMin")
    var amountMin: Double,
    @SerializedName("AmountMax")
    var amountMax: Double,
    @SerializedName("AmountLimit")
    var amountLimit: Double
)
