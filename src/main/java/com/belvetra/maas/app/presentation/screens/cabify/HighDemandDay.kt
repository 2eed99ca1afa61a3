/*
 * Gson model for one day's high-demand ranges; morning and afternoon stay null when missing.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import com.google.gson.annotations.SerializedName

data class HighDemandDay(
    @SerializedName("morning") val morning: HighDemandRange? = null,
    @SerializedName("afternoon") val afternoon: HighDemandRange? = null
)
