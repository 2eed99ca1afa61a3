/*
 * Holds a Gson-parsed high-demand setup: an optional label and time zone, plus entries keyed by
 * day.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import com.google.gson.annotations.SerializedName

data class HighDemandConfig(
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("timeZone")
    val timeZone: String? = null,
    @SerializedName("days")
    val days: Map<String, HighDemandDay> = emptyMap()
)
