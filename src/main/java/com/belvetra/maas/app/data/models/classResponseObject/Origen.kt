/*
 * Maps an origin's name, type, date and time as nullable strings, kept exactly as the JSON gives
 * them, with no parsing.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Origen(
    @SerializedName("name")
    var nombre: String?,
    @SerializedName("type")
    var tipo: String?,
    @SerializedName("date")
    var fecha: String?,
    @SerializedName("time")
    var hora: String?
): Serializable {
}
