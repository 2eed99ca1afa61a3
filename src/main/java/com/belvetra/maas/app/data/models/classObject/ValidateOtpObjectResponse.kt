/*
 * Gson fills this reply with a message and an account from the capitalized JSON keys in the
 * annotations.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class ValidateOtpObjectResponse(
    @SerializedName("Message")
    var message: String,
    @SerializedName("Account")
    var account: String
)
