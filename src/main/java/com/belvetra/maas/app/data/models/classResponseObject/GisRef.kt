/*
 * Serializable holder for a single ref string, exposed in Kotlin as referencia.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GisRef(
    @SerializedName("ref") var referencia: String = ""
) : Serializable
