/*
 * Models an estimate reply with a nested data block and string code and error fields, read only
 * from capitalised keys because no alternates are listed. fromJson turns JSON text into the model
 * or null, and toJson writes it back as indented JSON.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CreateEstimateJourneyResponse(
    @SerializedName("Data")
    val data: DataBlock?,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Error")
    val error: String?
) : Serializable {
    companion object {
        fun fromJson(json: String): CreateEstimateJourneyResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, CreateEstimateJourneyResponse::class.java)
            } catch (e: Exception) {
                // Malformed JSON is logged and turned into null, so callers must check the result.
                Log.e("CreateEstimateJourneyResponse", "fromJson error: ${e.message}")
                null
            }
        }

        fun toJson(model: CreateEstimateJourneyResponse): String {
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(model)
        }
    }
}
