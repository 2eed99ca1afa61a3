/*
 * Gson model of a card-deletion reply: a Boolean result, code, error text and a token read from
 * "Token".
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class DeleteCardResponse(
    @SerializedName("Data")
    var data: Boolean,
    @SerializedName("Code")
    var code: String,
    @SerializedName("Error")
    var error: String,
    @SerializedName("Token")
    var accessToken: String
)
