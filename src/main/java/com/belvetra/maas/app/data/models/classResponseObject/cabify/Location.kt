/*
 * Describes a place with address, city, country, name, contact and driver instructions, read by
 * Gson under either capitalized or camel-case keys. Coordinates arrive as strings and are turned
 * into numbers only when asked for. It is Serializable for Java serialization.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Location(
    @SerializedName("Address", alternate = ["address"])
    val address: String?,
    @SerializedName("NumberAddress", alternate = ["numberAddress"])
    val numberAddress: String?,
    @SerializedName("City", alternate = ["city"])
    val city: String?,
    @SerializedName("ContactStopJourneyResponseDto", alternate = ["contactStopJourneyResponseDto", "contact"])
    val contact: ContactStopJourneyResponseDto?,
    @SerializedName("Country", alternate = ["country"])
    val country: String?,
    @SerializedName("InstructionsDriver", alternate = ["instructionsDriver"])
    val instructionsDriver: String?,
    @SerializedName("Name", alternate = ["name"])
    val name: String?,
    @SerializedName("Latitude", alternate = ["latitude"])
    val latitude: String?,
    @SerializedName("Longitude", alternate = ["longitude"])
    val longitude: String?
) : Serializable {
    /**
     * Null when latitude is null or not a number: "40.4" gives 40.4, "abc" gives null.
     */
    val latitudeAsDouble: Double?
        get() = latitude?.toDoubleOrNull()
    
    /**
     * Same conversion, applied to longitude.
     */
    val longitudeAsDouble: Double?
        get() = longitude?.toDoubleOrNull()
}
