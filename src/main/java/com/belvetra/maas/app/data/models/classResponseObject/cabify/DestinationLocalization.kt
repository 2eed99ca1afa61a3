/*
 * Maps a destination's JSON, with capitalized keys, through Gson; every field is nullable, so a
 * missing key yields null.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

/**
 * Instructions is Any?, so Gson keeps whatever JSON shape arrives.
 */
data class DestinationLocalization(
    @SerializedName("Address")
    val address: String?,
    @SerializedName("AddressNumber")
    val addressNumber: String?,
    @SerializedName("City")
    val city: String?,
    @SerializedName("Country")
    val country: String?,
    @SerializedName("Instructions")
    val instructions: Any?,
    @SerializedName("Latitude")
    val latitude: Double?,
    @SerializedName("Longitude")
    val longitude: Double?,
)
