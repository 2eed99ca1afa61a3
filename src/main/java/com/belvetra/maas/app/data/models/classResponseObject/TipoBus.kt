/*
 * Holds a bus line parsed by Gson, where JSON "operator" fills tipo and "line" fills numero; it is
 * Serializable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TipoBus(
    @SerializedName("operator")
    var tipo: String = "",
    @SerializedName("lineId")
    var lineId: String? = null,
    @SerializedName("line")
    var numero: String? = null
):Serializable
