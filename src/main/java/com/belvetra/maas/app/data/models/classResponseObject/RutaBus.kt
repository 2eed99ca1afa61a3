/*
 * One bus route, read from the route_long_name, route_short_name and route_id keys.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * All fields are nullable, and Serializable lets the object be written with Java serialization.
 */
data class RutaBus(
    @SerializedName("route_long_name")
    var nombreLargo: String?,
    @SerializedName("route_short_name")
    var numeroRuta: String?,
    @SerializedName("route_id")
    var idRuta: String?

): Serializable
