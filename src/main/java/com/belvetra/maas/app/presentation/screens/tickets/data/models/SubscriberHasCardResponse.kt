/*
 * Gson model of the card lookup reply, where card presence is read from the moreInformation text
 * and card details come from a JSON array embedded in that same text, parsed again on every read
 * of userCardResponse.
 */
package com.belvetra.maas.app.presentation.screens.tickets.data.models

import android.util.Log
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.HasUserCardResponse

data class SubscriberHasCardResponse(
    val statusRequest: Boolean?,
    val httpCode: Int?,
    val httpMessage: String?,
    val moreInformation: String?,
    val objJson: String?
) {
    /**
     * True for any other text, null included; only this exact string ending in an empty array
     * counts as no card.
     */
    fun getHasUserCard(): Boolean = moreInformation != "Data query TpassUser - TpassUserCard - []"

    val userCardResponse: HasUserCardResponse?
        get() {
            return moreInformation?.let { getHasUserCardResponse(it) }
        }

    companion object {
        /**
         * Malformed JSON is logged and mapped to null instead of throwing.
         */
        fun fromJson(json: String): SubscriberHasCardResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, SubscriberHasCardResponse::class.java)
            } catch (e: Exception) {
                Log.e("SubscriberHasCardResponse", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }

    private fun extractJsonArray(str: String): String? {
        // Greedy match from the first '[' to the last ']' on one line, so "x - [{a},{b}]" yields
        // "[{a},{b}]"; text without brackets gives null.
        val regex = "\\[.*\\]".toRegex()
        return regex.find(str)?.value
    }

    private fun getHasUserCardResponse(moreInformation: String): HasUserCardResponse? {
        val jsonString = extractJsonArray(moreInformation)
        return if (jsonString != null) {
            HasUserCardResponse.fromJson(jsonString)
        } else {
            null
        }
    }
}
