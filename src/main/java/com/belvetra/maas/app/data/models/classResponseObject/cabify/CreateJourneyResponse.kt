/*
 * Top-level create-journey reply, with JSON helpers and a getter for the nested journey.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Code and Error are untyped, so Gson fills them with a Double, String, Boolean, list or map.
 */
data class CreateJourneyResponse(
    @SerializedName("Data") val data: CreateJourneyData?,
    @SerializedName("Code") val code: Any?,
    @SerializedName("Error") val error: Any?
) {
    // Getter de conveniencia
    val createJourney: CreateJourney?
        get() = this.data?.createJourneyResponse
    companion object {
        /**
         * Any parse failure is logged and yields null.
         */
        fun fromJson(json: String): CreateJourneyResponse? { return try { val g: Gson = GsonBuilder().create(); g.fromJson(json, CreateJourneyResponse::class.java) } catch (e: Exception) { Log.e("CreateJourneyResponse", "fromJson error: ${e.message}"); null } }
        /**
         * Output is pretty-printed; the createJourney getter has no backing field, so it is not
         * written.
         */
        fun toJson(model: CreateJourneyResponse): String { val g: Gson = GsonBuilder().setPrettyPrinting().create(); return g.toJson(model) }
    }
}
