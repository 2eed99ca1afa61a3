/*
 * Holds an optional text and logo pair that Gson fills from the JSON keys of the same names.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Support(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("logo")
    val logo: String? = null
)
