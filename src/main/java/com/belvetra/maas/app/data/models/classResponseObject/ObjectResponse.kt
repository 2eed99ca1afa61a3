/*
 * Holds a user-validation reply as Gson maps it from the server's JSON.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.ValidateUserComponent

/**
 * Uses the same key layout as LogOutResponse, but Data holds a ValidateUserComponent.
 */
data class ObjectResponse (

        @SerializedName("Data")
    var  data:  ValidateUserComponent,
        @SerializedName("Code")
        var code: String,
        @SerializedName("Error")
        var error: String,
        @SerializedName("Token")
    var  accessToken: String

)
