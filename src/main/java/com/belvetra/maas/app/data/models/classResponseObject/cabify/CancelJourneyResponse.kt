/*
 * Wraps a cancellation reply: Gson fills an optional data block plus loosely typed code and error
 * fields, each accepting either key capitalisation. Callers parse text with fromJson, which
 * returns null instead of throwing, then read the derived amount and penalty properties, while
 * toJson writes a model back as indented JSON.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

class CancelJourneyResponse(
    @SerializedName(value = "Data",  alternate = ["data"])
    val data: CancelJourneyData?,

    @SerializedName(value = "Code",  alternate = ["code"])
    val code: Any?,

    @SerializedName(value = "Error",  alternate = ["error"])
    val error: Any?,
) {
    val cancellationAmount: Int
        get() = data?.cancellationAmount ?: 0

    /**
     * A missing data block or amount counts as 0, so only a positive amount such as 150 gives
     * true, and 0 or a negative amount gives false.
     */
    val hasCancellationPenalty: Boolean
        get() = (data?.cancellationAmount ?: 0) > 0

    companion object {
        fun fromJson(json: String): CancelJourneyResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, CancelJourneyResponse::class.java)
            } catch (e: Exception) {
                Log.e("CancelJourneyResponse", "fromJson error: ${e.message}")
                null
            }
        }

        fun toJson(model: CancelJourneyResponse): String {
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(model)
        }
    }
}
