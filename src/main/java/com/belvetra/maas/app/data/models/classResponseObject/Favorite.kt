/*
 * Maps one saved favorite place: its id, name, address, image path and coordinates.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Latitude and longitude are non-null Doubles, while every text field is nullable.
 */
data class Favorite(
    @SerializedName("RPCustomerFavoritePlaceId")
    var id: String?,
    @SerializedName("PlaceName")
    var nombre: String?,
    @SerializedName("PlaceAddress")
    var direccion: String?,
    @SerializedName("Latitude")
    var latitud: Double,
    @SerializedName("Longitude")
    var longitud: Double,
    @SerializedName("PlaceImagePath")
    var imagePath: String?,
)
