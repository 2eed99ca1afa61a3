/*
 * Maps the "name", "type", "time" and "date" JSON keys, each kept as an unparsed string that
 * starts empty.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Llegada (
        @SerializedName("name")
        var nombre: String = "",
        @SerializedName("type")
        var tipo: String = "",
        @SerializedName("time")
        var hora: String = "",
        @SerializedName("date")
        var fecha: String = ""
)
