/*
 * Lists route waypoint rows together with a reported total.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

/**
 * The "Total" value is read as given and never checked against the size of rows.
 */
data class Waypoints(
    @SerializedName("Rows")
    val rows: List<WaypointRow?>?,
    @SerializedName("Total")
    val total: Int?
)
