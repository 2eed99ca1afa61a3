/*
 * Maps the Cabify configuration JSON onto nested data classes, where each SerializedName gives the
 * JSON key for its property. fromJson turns raw text into a CabifyS3Response or null, and toJson
 * writes a model back out under the same keys, so its output reads back through fromJson. The
 * nested OnBoarding, Slide and Support types hold the onboarding slides and the support block.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.data.models.UrlAdvertisingSchedule

/**
 * Data class for Cabify S3 configuration response
 */
data class CabifyS3Response(
    @SerializedName("OnBoarding")
    val onBoarding: OnBoarding,
    @SerializedName("terminos_condiciones")
    val urlTerminos: String,
    @SerializedName("UrlAdvertisingSchedule")
    var urlAdvertisingSchedule: List<UrlAdvertisingSchedule> = emptyList(),
    @SerializedName("cheapestLabel")
    val cheapestLabel: String = "",
    @SerializedName("cancelSearchReasons")
    val cancelSearchReasons: List<CancelReason> = emptyList(),
    @SerializedName("cancelTripReasons")
    val cancelTripReasons: List<CancelReason> = emptyList(),
    @SerializedName("ratingReasons")
    val ratingReasons: RatingReasons? = null,
    @SerializedName("highDemand")
    val highDemand: HighDemandConfig? = null,
    @SerializedName("journeyStateMs")
    val journeyStateMs: Long? = null,
    @SerializedName("driverLocationMs")
    val driverLocationMs: Long? = null,
    @SerializedName("penaltyBanner")
    val penaltyBanner: PenaltyBanner? = null
) {
    /**
     * Every property has a default, so Kotlin gives this class a no-argument constructor and Gson
     * starts from those defaults; a payload without durationMs keeps 10000.
     */
    data class OnBoarding(
        @SerializedName("buttonText")
        val buttonText: String? = null,
        @SerializedName("buttonText2")
        val buttonText2: String? = null,
        @SerializedName("durationMs")
        val durationMs: Long = 10000,
        @SerializedName("support")
        val support: Support? = null,
        @SerializedName("slides")
        val slides: List<Slide> = emptyList()
    ) {
        data class Slide(
            @SerializedName("URLImage")
            val urlImage: String,
            @SerializedName("Title")
            val title: String,
            @SerializedName("Text")
            val text: String,
            @SerializedName("Legal")
            val legal: String
        )

        data class Support(
            @SerializedName("text")
            val text: String? = null,
            @SerializedName("logo")
            val logo: String? = null
        )
    }

    companion object {
        /**
         * Any parse failure, such as malformed JSON, is caught, logged with its message and turned
         * into null; an empty string also yields null, since Gson returns null when the input
         * holds no value.
         */
        fun fromJson(json: String): CabifyS3Response? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, CabifyS3Response::class.java)
            } catch (e: Exception) {
                Log.e("CabifyS3Response", "fromJson error: ${e.message}")
                null
            }
        }

        fun toJson(model: CabifyS3Response): String {
            // Pretty printing only adds line breaks and indentation, and null properties are left
            // out because Gson skips nulls by default.
            val gson = GsonBuilder().setPrettyPrinting().create()
            return gson.toJson(model)
        }
    }
}
