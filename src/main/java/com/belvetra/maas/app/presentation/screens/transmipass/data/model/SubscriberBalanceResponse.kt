/*
 * Holds a subscriber balance reply read by Gson: amounts, quantities, card and update time kept as
 * strings, plus request status fields. The companion's fromJson builds an instance, or logs and
 * returns null when parsing fails, and formattedUpdateDate turns the stored instant into local
 * display text.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

data class SubscriberBalanceResponse(

    @SerializedName("AmountUsed")
    val amountUsed: String?,

    @SerializedName("AmountLimit")
    val amountLimit: String?,

    @SerializedName("AmountRemaining")
    val amountRemaining: String?,

    @SerializedName("QtyLimit")
    val qtyLimit: String?,

    @SerializedName("QtyUsed")
    val qtyUsed: String?,

    @SerializedName("QtyRemaining")
    val qtyRemaining: String?,

    @SerializedName("Card")
    val card: String?,

    @SerializedName("UpdatedDate")
    val updatedDate: String?,

    @SerializedName("statusRequest")
    val statusRequest: Boolean?,

    @SerializedName("httpCode")
    val httpCode: Int?,

    @SerializedName("httpMessage")
    val httpMessage: String?,

    @SerializedName("moreInformation")
    val moreInformation: String?,

    @SerializedName("objJson")
    val objJson: Any?
) {

    // Falls back to the raw date string when it cannot be parsed
    val formattedUpdateDate: String? get() {
        return try {
            // A null updatedDate makes let yield null, so the getter then returns null rather than
            // any text.
            updatedDate?.let { date ->
                val instant = Instant.parse(date)
                // Instant.parse expects an ISO-8601 instant; any other format throws, and the
                // catch below returns the raw string.
                val localDateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
                // The hh and a pattern letters give a 12-hour clock with the locale's AM/PM
                // marker, so 14:05 local time shows as 02:05 PM in an English locale.
                val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy hh:mm a", Locale.getDefault())
                localDateTime.format(formatter)
            }
        } catch (e: Exception) {
            updatedDate
        }
    }

    companion object {

        fun fromJson(json: String): SubscriberBalanceResponse? {
            return try {
                // Gson throws on malformed JSON, and the catch turns that into a logged null, so
                // callers must handle a null result.
                val gson = GsonBuilder().create()
                gson.fromJson(json, SubscriberBalanceResponse::class.java)
            } catch (e: Exception) {
                Log.e("SubscriberBalanceResponse", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
