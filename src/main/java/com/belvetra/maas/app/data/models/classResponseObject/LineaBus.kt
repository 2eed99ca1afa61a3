/*
 * Maps a bus line, with "agencyName" going into tipo and "route" into ruta; both are nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LineaBus (
    @SerializedName("agencyName")
    var tipo: String?,
    @SerializedName("route")
    var ruta: RutaBus?
): Serializable
