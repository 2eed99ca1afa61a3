/*
 * Holds the origin point of a Cabify response as Gson-mapped fields: a street address broken into
 * parts, free-form instructions of any JSON type, and nullable coordinates.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

data class OriginLocalization(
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
    val longitude: Double?
)
