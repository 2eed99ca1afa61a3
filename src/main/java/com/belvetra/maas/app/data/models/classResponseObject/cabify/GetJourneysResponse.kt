/*
 * Models the journey-list reply, with Data, Code and Error read under a capitalised or lower-case
 * JSON key, and converts it to and from JSON with Gson.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Code and Error are typed Any?, so Gson fills them with whatever JSON form arrives, with numbers
 * coming back as Double.
 */
data class GetJourneysResponse(
    @SerializedName(value = "Data", alternate = ["data"])
    val data: GetJourneyData?,

    @SerializedName(value = "Code", alternate = ["code"])
    val code: Any?,

    @SerializedName(value = "Error", alternate = ["error"])
    val error: Any?
) {
    companion object {
        fun fromJson(json: String): GetJourneysResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, GetJourneysResponse::class.java)
            } catch (e: Exception) {
                Log.e("GetJourneysResponse", "fromJson error: ${e.message}")
                null
            }
        }

        fun toJson(model: GetJourneysResponse): String {
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(model)
        }
    }
}
