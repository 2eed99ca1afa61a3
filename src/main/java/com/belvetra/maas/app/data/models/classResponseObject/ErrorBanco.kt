/*
 * Carries a bank error's description and code, read from capitalized JSON keys.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class ErrorBanco(
     @SerializedName("Description")
     var descripcion: String = "",
     @SerializedName("Code")
     var codigo: String = ""
)
