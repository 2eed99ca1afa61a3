/*
 * Carries the created journey plus the status fields sent alongside it.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

/**
 * Only the journey key has a camelCase alternate; the status keys must match exactly or they stay
 * null.
 */
data class CreateJourneyData(
    @SerializedName(value = "CreateJourneyResponse", alternate = ["createJourneyResponse"])
    val createJourneyResponse: CreateJourney?,
    @SerializedName("statusRequest") val statusRequest: Boolean?,
    @SerializedName("httpCode") val httpCode: Int?,
    @SerializedName("moreInformation") val moreInformation: String?,
    @SerializedName("dateResponse") val dateResponse: String?
)
