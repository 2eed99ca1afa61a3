/*
 * Holds minimum, maximum and limit amounts as doubles, which Gson reads from the AmountMin,
 * AmountMax and AmountLimit keys.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class LimitsObject(
    @SerializedName("AmountMin")
    var amountMin : Double,
    @SerializedName("AmountMax")
    var amountMax : Double,
    @SerializedName("AmountLimit")
    var amountLimit : Double,

)
