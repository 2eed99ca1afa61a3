/*
 * Gson model for one range; start and end stay as raw strings.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import com.google.gson.annotations.SerializedName

data class HighDemandRange(
    @SerializedName("start") val start: String? = null,
    @SerializedName("end") val end: String? = null
)
