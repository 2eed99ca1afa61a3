/*
 * Gson maps a user-validation reply into this class: a message plus the terms-and-conditions id,
 * expiry time, OTP type and OTP code, all as integers.
 */
package com.belvetra.maas.app.data.models.classObject

import com.google.gson.annotations.SerializedName

data class ValidateUserComponent(
    @SerializedName("Message")
    var message: String,
    @SerializedName("TermsConditionsId")
    var termsConditionsId: Int,
    @SerializedName("TimeExpire")
    var timeExpire: Int,
    @SerializedName("TypeOtp")
    var typeOtp: Int,
    @SerializedName("CodeOtp")
    var codeOtp: Int
)
