/*
 * Serializable Gson model that maps JSON "line" to numeroBus and "operator" to tipoBus.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DatosBus(
    @SerializedName("line")
    var numeroBus: String?,
    @SerializedName("operator")
    var tipoBus: String?
) : Serializable
