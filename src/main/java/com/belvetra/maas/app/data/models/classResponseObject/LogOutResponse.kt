/*
 * Holds the logout reply as Gson maps it from the server's JSON.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.LogOutComponent

/**
 * The capitalised keys fill the payload, status code, error text, and the Token value, which is
 * held as accessToken.
 */
data class LogOutResponse(

        @SerializedName("Data")
    var  data:  LogOutComponent,
        @SerializedName("Code")
        var code: String,
        @SerializedName("Error")
        var error: String,
        @SerializedName("Token")
    var  accessToken: String

)
