/*
 * Gson model for a master-card reply. Unlike the card-information reply, its data and error fields
 * are declared non-null.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.classObject.GetMasterCardComponent

data class GetMasterCardResponse(
    @SerializedName("Data") var data: GetMasterCardComponent,
    @SerializedName("Code") var code: String,
    @SerializedName("Error") var error: String,
    @SerializedName("Token") var accessToken: String
)
