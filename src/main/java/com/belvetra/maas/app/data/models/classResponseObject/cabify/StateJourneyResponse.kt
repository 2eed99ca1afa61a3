/*
 * Wraps a journey-state payload, found under "Data", together with "Code" and "Error" strings. It
 * is parsed from and written back to JSON with a default Gson that follows the serialized names.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log

import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class StateJourneyResponse (
    @SerializedName("Data")
    val stateJourneyData: StateJourneyData?,
    @SerializedName("Code")
    val code: String?,
    @SerializedName("Error")
    val error: String?
        ){

    companion object{
        /**
         * Any exception while parsing, such as malformed JSON, is logged and turned into null, so
         * callers must handle a null result.
         */
        fun fromJson(json: String): StateJourneyResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, StateJourneyResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson error: ${e.message}")
                null
            }
        }

        /**
         * A default Gson leaves out null fields, so absent values are missing from the output
         * instead of appearing as null.
         */
        fun toJson(model: StateJourneyResponse): String = GsonBuilder().create().toJson(model)
    }
}
