/*
 * Gson model for a card-status reply; fromJson parses one JSON object, logging and returning null
 * on any exception, and isActiveCard judges activity from the identifying fields alone.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class IsActiveCardResponse(
    @SerializedName("cardNumber") val cardNumber: String?,
    @SerializedName("documentType") val documentType: String?,
    @SerializedName("documentID") val documentID: String?,
    @SerializedName("statusRequest") val statusRequest: Boolean?,
    @SerializedName("httpCode") val httpCode: Int?,
    @SerializedName("httpMessage") val httpMessage: String?,
    @SerializedName("moreInformation") val moreInformation: String?,
    @SerializedName("objJson") val objJson: Any?
) {
    /**
     * True only when cardNumber, documentType and documentID are all non-null and non-empty;
     * statusRequest and httpCode are ignored, so a reply with only cardNumber set gives false.
     */
    fun isActiveCard(): Boolean {
        return !cardNumber.isNullOrEmpty() && !documentType.isNullOrEmpty() && !documentID.isNullOrEmpty()
    }

    companion object {
        fun fromJson(json: String): IsActiveCardResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, IsActiveCardResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
