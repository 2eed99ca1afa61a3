/*
 * Gson model of an account: its type plus masked and encoded forms of its number.
 */
package com.belvetra.maas.app.data.models.bancolombia.responseDTO.enlaceBalm

import com.google.gson.annotations.SerializedName

data class Account(
    @SerializedName("type")
    val type: String,
    @SerializedName("numberMasked")
    val numberMasked: String,
    @SerializedName("numberEncoded")
    val numberEncoded: String
)
