/*
 * Gson model for a trip-search response, holding the Trip array with the server version, dialect
 * version and request id.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Every parameter has a default, so an absent key leaves an empty trip list or null strings.
 */
data class Data(@SerializedName("Trip") var trip: ArrayList<Trip> = ArrayList(), @SerializedName("serverVersion") var serverVersion: String? = null, @SerializedName("dialectVersion") var dialectVersion: String? = null, @SerializedName("requestId") var requestId: String? = null) :
    Serializable
