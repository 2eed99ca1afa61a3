/*
 * Parses a card-validation JSON response with Gson into a data class whose fields are all
 * nullable, so a missing key just leaves null. fromJson builds a fresh Gson on each call, logs any
 * exception and returns null in its place.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class ValidateCardResponse(
    @SerializedName("Card")
    val card: String?,
    @SerializedName("IsValid")
    val isValid: Boolean?,
    @SerializedName("Status")
    val status: String?,
    @SerializedName("StatusCode")
    val statusCode: Int?
) {

    companion object {
        fun fromJson(json: String): ValidateCardResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, ValidateCardResponse::class.java)
            } catch (e: Exception) {
                Log.e(
                    "TAG",
                    "fromJson: Error -> ${e.message}"
                )
                null
            }
        }

    }


}
