/*
 * Gson model telling whether a card-linking limit was reached, parsed from one JSON object;
 * failures are logged and give null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class LinkingLimitReachedResponse(
    @SerializedName(value = "message", alternate = ["Message"])
    val message: String?,
    @SerializedName(value = "reached", alternate = ["Reached"])
    val reached: Boolean?
) {
    companion object {
        fun fromJson(json: String): LinkingLimitReachedResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, LinkingLimitReachedResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
