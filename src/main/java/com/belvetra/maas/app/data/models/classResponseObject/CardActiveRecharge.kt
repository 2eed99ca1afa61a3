/*
 * Holds a recharge card entry parsed from capitalized JSON keys; name, title, image URL and
 * description default to empty strings.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class CardActiveRecharge(
    @SerializedName("Name") val name: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("UrlImage")
    val urlImage: String = "",
    @SerializedName("Description")
    val description: String = ""
)
