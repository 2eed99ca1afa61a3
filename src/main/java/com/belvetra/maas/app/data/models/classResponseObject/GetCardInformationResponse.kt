/*
 * Gson reads a card-information reply into this class: a nullable data object, a code, a nullable
 * error message and a token string.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.GetCardInformationObjectResponse

data class GetCardInformationResponse(
    @SerializedName("Data") var data: GetCardInformationObjectResponse?,
    @SerializedName("Code") var code: String,
    @SerializedName("Error") var error: String?,
    @SerializedName("Token") var accessToken: String
)
