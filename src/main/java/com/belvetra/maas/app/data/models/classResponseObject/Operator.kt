/*
 * Maps an operator from JSON as mutable strings: its id plus four name variants under name, nameS,
 * nameN and nameL, each defaulting to empty.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Operator(
    @SerializedName("name")
    var nombre: String = "",
    @SerializedName("nameS")
    var nombreS : String = "",
    @SerializedName("nameN")
    var nombreN: String = "",
    @SerializedName("nameL")
    var nombreL: String = "",
    @SerializedName("id")
    var id: String = "",
): Serializable {
}
