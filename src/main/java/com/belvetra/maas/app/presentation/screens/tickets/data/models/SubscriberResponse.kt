/*
 * Gson model of the subscriber lookup reply with two checks over its fields: isSubscribed reads
 * the identity fields, and isActive reads the Enabled flag.
 */
package com.belvetra.maas.app.presentation.screens.tickets.data.models

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class SubscriberResponse(
    @SerializedName("CognitoUserId")
    val cognitoUserId: String,
    @SerializedName("Direccion")
    val direccion: String,
    @SerializedName("Enabled")
    val enabled: Boolean?,
    @SerializedName("CardId")
    val cardId: String?,
    @SerializedName("idPK")
    val idPK: String?,
    @SerializedName("statusRequest")
    val statusRequest: Boolean,
    @SerializedName("httpCode")
    val httpCode: Int,
    @SerializedName("httpMessage")
    val httpMessage: String,
    @SerializedName("moreInformation")
    val moreInformation: String,
    @SerializedName("objJson")
    val objJson: Any?
) {
    fun isSubscribed(): Boolean {
        // False only when both fields hold these fixed values; a different value in either one
        // counts as subscribed.
        return cognitoUserId != "00000000-0000-0000-0000-000000000000" || direccion != "No disponible"
    }

    fun isActive(): Boolean {
        // A missing Enabled flag counts as inactive.
        return enabled ?: false
    }

    companion object {
        fun fromJson(json: String): SubscriberResponse? {
            return try {
                val gson = GsonBuilder().create()
                // Parse errors are logged and turned into null, so callers must handle a null
                // result.
                gson.fromJson(json, SubscriberResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
