/*
 * Holds one route waypoint, with a nullable state name.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

/**
 * Both the "Loc" list and its numbers may be null.
 */
data class WaypointRow(
    @SerializedName("Loc")
    val loc: List<Double?>?,
    @SerializedName("StateName")
    val stateName: String?
)
