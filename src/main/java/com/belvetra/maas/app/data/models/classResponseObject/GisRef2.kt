/*
 * Same ref holder as GisRef, but nullable and defaulting to null.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GisRef2(
    @SerializedName("ref") var ref: String? = null
): Serializable
