/*
 * Holds rating reason lists that Gson maps from the keys positiveChips, driver, vehicle and other,
 * each a CancelReason list whose Kotlin default is empty.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import com.google.gson.annotations.SerializedName

data class RatingReasons(
    @SerializedName("positiveChips") val positiveChips: List<CancelReason> = emptyList(),
    @SerializedName("driver")        val driver: List<CancelReason> = emptyList(),
    @SerializedName("vehicle")       val vehicle: List<CancelReason> = emptyList(),
    @SerializedName("other")         val other: List<CancelReason> = emptyList()
)
