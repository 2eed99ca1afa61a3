/*
 * Gson model for a banner; absent autoHideMs or infoUrl keys leave null.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import com.google.gson.annotations.SerializedName

data class PenaltyBanner(
    @SerializedName("autoHideMs") val autoHideMs: Long? = null,
    @SerializedName("infoUrl") val infoUrl: String? = null
)
