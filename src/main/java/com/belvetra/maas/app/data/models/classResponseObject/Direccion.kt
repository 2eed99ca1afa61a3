/*
 * Maps a JSON address with coordinates, two address lines and a city.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Coordinates stay as text, so callers must parse them before doing any numeric work.
 */
data class Direccion(
    @SerializedName("latitude")
    var latitud: String?,
    @SerializedName("longitude")
    var longitud: String?,
    @SerializedName("addressLine1")
    var direccion1: String?,
    @SerializedName("addressLine2")
    var direccion2: String?,
    @SerializedName("city")
    var ciudad: String?,
)
