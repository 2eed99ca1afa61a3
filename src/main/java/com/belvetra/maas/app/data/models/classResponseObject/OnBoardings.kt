/*
 * Parses a JSON string into three optional onboarding blocks under the keys OnBoardingCore,
 * OnBoardingParking and OnBoardingCabify, returning null when parsing fails.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class OnBoardings(
    @SerializedName("OnBoardingCore") val core: OnBoardingBlock? = null,
    @SerializedName("OnBoardingParking") val parking: OnBoardingBlock? = null,
    @SerializedName("OnBoardingCabify") val cabify: OnBoardingBlock? = null
) {
    companion object {
        /**
         * A key absent from the JSON leaves its block null, and Gson gives null for empty input.
         */
        fun fromJson(json: String): OnBoardings? =
            try {
                GsonBuilder()
                    .create()
                    .fromJson(json, OnBoardings::class.java)
            } catch (e: Exception) {
                // Any exception, such as malformed JSON, is logged under this tag and becomes
                // null.
                Log.e("OnBoardings", "fromJson error: ${e.message}"); null
            }
    }
}
