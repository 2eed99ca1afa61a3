/*
 * Summary values for one route, read from the Total_TravelTime and Total_Distance keys.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Both fields are nullable, so a missing key yields null rather than zero.
 */
data class RouteAttributes(
    @SerializedName("Total_TravelTime")
    val totalTravelTime: Double?,
    @SerializedName("Total_Distance")
    val totalDistance: Double?,
)
