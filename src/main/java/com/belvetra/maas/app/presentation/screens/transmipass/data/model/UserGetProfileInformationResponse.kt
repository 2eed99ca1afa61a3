/*
 * Maps a profile-information JSON response onto nested data classes through Gson, matching keys by
 * @SerializedName, including the lowercase "zone" key. It also offers display helpers for the
 * phone number and the identification. Callers parse with fromJson, which returns null instead of
 * throwing, and then read and format fields through data.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.presentation.util.Utils

/**
 * Envelope that holds the Data payload beside a numeric Code and an Error string that may be null.
 */
data class UserGetProfileInformationResponse(
    @SerializedName("Data")
    val data: Data,
    @SerializedName("Code")
    val code: Int,
    @SerializedName("Error")
    val error: String?
) {


    data class Data(
        @SerializedName("FirstName")
        val firstName: String,
        @SerializedName("FirstLastName")
        val firstLastName: String,
        @SerializedName("FullName")
        val fullName: String,
        @SerializedName("Email")
        val email: String,
        @SerializedName("zone")
        val zone: Zone,
        @SerializedName("PhoneNumber")
        val phoneNumber: String,
        @SerializedName("Identification")
        val identification: String,
        @SerializedName("RequestEmailNoPrivate")
        val requestEmailNoPrivate: Boolean
    ) {
        data class Zone(
            @SerializedName("Id")
            val id: Int,
            @SerializedName("Name")
            val name: String
        )

        fun getFormattedPhoneNumber(): String? {
            /**
             * Whatever Utils.formatPhoneNumber returns, including null, is passed straight
             * through.
             */
            return Utils.formatPhoneNumber(phoneNumber)
        }

        // Keeps only the digits and groups them in threes from the right, separated by dots
        fun getFormattedIdentification(): String {
            return try {
                // Example: "1234567" reverses to "7654321", chunks into "765", "432" and "1",
                // joins as "765.432.1", and reverses back to "1.234.567".
                identification.replace(Regex("\\D"), "")
                    .reversed()
                    .chunked(3)
                    .joinToString(".")
                    .reversed()
            } catch (e: Exception) {
                // If any exception is thrown, the raw identification is returned unchanged.
                identification
            }
        }


    }


    companion object {
        fun fromJson(json: String): UserGetProfileInformationResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, UserGetProfileInformationResponse::class.java)
            } catch (e: Exception) {
                Log.e(
                    "TAG",
                    "fromJson: Error -> ${e.message}"
                )
                // Every parse exception is logged and reported as null, so callers must null-check
                // the result.
                null
            }
        }

    }


}
