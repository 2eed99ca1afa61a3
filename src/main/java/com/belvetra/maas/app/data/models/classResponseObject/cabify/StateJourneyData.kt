/*
 * Combines the journey state (driver, vehicle, waypoints, name) with request metadata (success
 * flag, HTTP code, extra message, response date). Gson fills it, and every field is nullable
 * because any JSON key may be absent.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

data class StateJourneyData(
    @SerializedName("Driver")
    val driver: Driver?,
    @SerializedName("Vehicle")
    val vehicle: Vehicle?,
    @SerializedName("Waypoints")
    val waypoints: Waypoints?,
    @SerializedName("Name")
    val name: String?,
    @SerializedName("statusRequest")
    val statusRequest: Boolean?,
    @SerializedName("httpCode")
    val httpCode: Int?,
    @SerializedName("moreInformation")
    val moreInformation: String?,
    @SerializedName("dateResponse")
    val dateResponse: String?

)
