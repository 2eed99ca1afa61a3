/*
 * Holds one customer trip read by Gson: the keys RPCustomerTripId, TripName and TripAddress map to
 * nullable strings, while Latitude and Longitude map to doubles.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Viaje2 (
    @SerializedName("RPCustomerTripId")
    var id : String?,

    @SerializedName("TripName")
    var nombre: String?,

    @SerializedName("TripAddress")
    var direccion: String?,

    @SerializedName("Latitude")
    var latitud: Double,

    @SerializedName("Longitude")
    var longitud: Double
)
