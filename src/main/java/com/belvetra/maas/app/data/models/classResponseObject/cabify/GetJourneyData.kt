/*
 * Wraps the journey-list response; by default Gson matches the fields without @SerializedName
 * under their own property names.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

data class GetJourneyData(
    @SerializedName("JourneysInformationUser")
    val journeysInformationUser: List<JourneysInformationUser>,
    val statusRequest: Boolean?,
    val httpCode: Long?,
    val moreInformation: Any?,
    val dateResponse: String?,
)
