/*
 * Gson model for a reply wrapping a list of CardData entries with request status fields; fromJson
 * maps one JSON object and logs, then returns null, on any exception.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class LastUsedMethodResponse(
    @SerializedName("data") val data: List<CardData>?,
    @SerializedName("statusRequest") val statusRequest: Boolean?,
    @SerializedName("httpCode") val httpCode: Int?,
    @SerializedName("moreInformation") val moreInformation: String?,
    @SerializedName("dateResponse") val dateResponse: String?
) {
    companion object {
        fun fromJson(json: String): LastUsedMethodResponse? {
            return try {
                val gson = GsonBuilder().create()
                // Fields missing from the JSON stay null, so data may be null rather than empty.
                gson.fromJson(json, LastUsedMethodResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
