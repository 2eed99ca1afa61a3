/*
 * Holds a request status reply (status flag, HTTP code, extra information and date) and converts
 * it to and from JSON with Gson, matching keys to the property names exactly.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder

data class KeepSearchingJourneyResponse(
    val statusRequest: Boolean?,
    val httpCode: Int?,
    val moreInformation: String?,
    val dateResponse: String?
) {
    companion object {
        fun fromJson(json: String): KeepSearchingJourneyResponse? {
            // A parse error, such as malformed JSON, is logged and turned into null, so callers
            // must check for null.
            return try {
                Gson().fromJson(json, KeepSearchingJourneyResponse::class.java)
            } catch (e: Exception) {
                Log.e("KeepSearchingJourneyResponse", "fromJson error: ${e.message}")
                null
            }
        }
        
        fun toJson(model: KeepSearchingJourneyResponse): String {
            // The output is pretty-printed, so it spans several indented lines.
            return GsonBuilder().setPrettyPrinting().create().toJson(model)
        }
    }
}
