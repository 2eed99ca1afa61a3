/*
 * Serializable Gson model for a has-card reply: nullable balance data, plus code, error and token
 * strings declared non-null.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.HasCardBalanceComponent
import java.io.Serializable

data class HasCardResponse(
    @SerializedName("Data") var data: HasCardBalanceComponent?,
    @SerializedName("Code") var code: String,
    @SerializedName("Error") var error: String,
    @SerializedName("Token") var accessToken: String
): Serializable
