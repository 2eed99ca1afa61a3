/*
 * Gson-parsed reply carrying a numeric Code, an optional DataResponse payload and optional Error
 * text.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class PendingPaymenResponse (

  @SerializedName("Code") val code : Int,
  @SerializedName("Data") val data : DataResponse?,
  @SerializedName("Error") val error : String?

)
