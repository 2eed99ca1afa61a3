/*
 * Joins active latitude and longitude, read under capitalized or camel-case keys, with request
 * status fields: status flag, HTTP code, extra information and date.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

data class LocationData(
    @SerializedName("ActiveLatitude", alternate = ["activeLatitude"])
    val activeLatitude: Double?,
    @SerializedName("ActiveLongitude", alternate = ["activeLongitude"])
    val activeLongitude: Double?,
    @SerializedName("statusRequest")
    val statusRequest: Boolean?,
    @SerializedName("httpCode")
    val httpCode: Int?,
    @SerializedName("moreInformation")
    val moreInformation: String?,
    @SerializedName("dateResponse")
    val dateResponse: String?
)
