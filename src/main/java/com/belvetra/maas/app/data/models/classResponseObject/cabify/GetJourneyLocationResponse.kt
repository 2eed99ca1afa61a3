/*
 * Models a journey location reply with Data, Code and Error, each read under a capitalised or
 * lower-case JSON key, and converts it to and from JSON with Gson, logging parse failures.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class GetJourneyLocationResponse(
    @SerializedName(value = "Data", alternate = ["data"])
    val data: LocationData?,

    @SerializedName(value = "Code", alternate = ["code"])
    val code: Any?,

    @SerializedName(value = "Error", alternate = ["error"])
    val error: Any?)
{
    companion object {
        fun fromJson(json: String): GetJourneyLocationResponse? {
            // Any exception, such as malformed JSON, is logged and becomes null, so callers must
            // check the result.
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, GetJourneyLocationResponse::class.java)
            } catch (e: Exception) {
                Log.e("GetJourneyLocationResp", "fromJson error: ${e.message}")
                null
            }
        }

        fun toJson(model: GetJourneyLocationResponse): String {
            // Pretty printing makes the output indented over several lines; Gson's defaults leave
            // null fields out.
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(model)
        }
    }
}
