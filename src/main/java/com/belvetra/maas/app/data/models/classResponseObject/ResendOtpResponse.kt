/*
 * Gson response for resending an OTP, read from the capitalised keys Data, Code and Error, with
 * the Token key stored as accessToken.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.ValidateOtpObjectResponse

/**
 * No field has a default, so every key is expected in the JSON.
 */
data class ResendOtpResponse(
    @SerializedName("Data")
    var data: ValidateOtpObjectResponse,
    @SerializedName("Code")
    var code: String,
    @SerializedName("Error")
    var error: String,
    @SerializedName("Token")
    var accessToken: String

)
