/*
 * Holds a coordinate pair that Gson reads from either lower-case or capitalized keys; Serializable
 * allows Java serialization.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class UltimaPos(
    @SerializedName(value = "lon", alternate = ["Lon"])
    var longitud: Double?,
    @SerializedName(value = "lat", alternate = ["Lat"])
    var latitud: Double?
) : Serializable
