/*
 * Describes one toast parsed by Gson: plain text, bold text and a Long duration read from
 * "durationMs".
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class ToastItem(
    @SerializedName("texto")
    val texto: String,
    @SerializedName("textoBold")
    val textoBold: String,
    @SerializedName("durationMs")
    val durationMs: Long
)
