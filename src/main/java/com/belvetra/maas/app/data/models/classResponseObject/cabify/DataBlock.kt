/*
 * Holds a list of journey estimates together with the same request status fields.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A missing EstimatesJourney key leaves the list null, not empty; none of these keys has an
 * alternate spelling.
 */
data class DataBlock(
    @SerializedName("EstimatesJourney") val estimatesJourney: List<EstimateJourney>?,
    @SerializedName("statusRequest") val statusRequest: Boolean?,
    @SerializedName("httpCode") val httpCode: Int?,
    @SerializedName("moreInformation") val moreInformation: String?,
    @SerializedName("dateResponse") val dateResponse: String?
) : Serializable
