package com.belvetra.maas.app.presentation.screens.cabify

import com.google.gson.annotations.SerializedName

/**
 * Opcion individual para cancelar un viaje o buscar dentro de la ventana de cancel search.
 */
data class CancelReason(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("requiresComment")
    val requiresComment: Boolean = false,
    @SerializedName("typeRating")
    val typeRating: Int? = null
)
