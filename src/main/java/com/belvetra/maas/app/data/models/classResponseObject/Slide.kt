/*
 * Holds one slide parsed from JSON by Gson: an image URL, a title, body text and legal text. Each
 * is nullable and defaults to null.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Slide (
    @SerializedName(value="URLImage", alternate=[]) val urlImage: String? = null,
    @SerializedName(value="Title", alternate=[]) val title: String? = null,
    @SerializedName(value="Text", alternate=[]) val text: String? = null,
    @SerializedName(value="Legal", alternate=[]) val legal: String? = null
)
