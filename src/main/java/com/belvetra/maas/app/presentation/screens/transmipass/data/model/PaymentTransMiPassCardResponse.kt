/*
 * Holds the server's reply for a TransMiPass card payment, combining plan, usage counters, dates
 * and card status with request outcome fields. A JSON string is turned into it through Gson, and
 * the result is null instead of an exception when parsing fails.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because Gson leaves keys that are absent as null. The objJson field is
 * typed Any?, so Gson reads whatever it holds into generic maps, lists, strings or numbers.
 */
data class PaymentTransMiPassCardResponse(
    @SerializedName("id")
    val id: String?,
    @SerializedName("plan")
    val plan: PlanResponse.Plan?,
    @SerializedName("subscribers")
    val transMiPassSubscriberResponses: TransMiPassSubscriberResponse?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("cardDeadlineDays")
    val cardDeadlineDays: Int?,
    @SerializedName("startDate")
    val startDate: String?,
    @SerializedName("endDate")
    val endDate: String?,
    @SerializedName("qtyLimit")
    val qtyLimit: Int?,
    @SerializedName("qtyUsed")
    val qtyUsed: Int?,
    @SerializedName("active")
    val active: Boolean?,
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
    companion object {
        fun fromJson(json: String): PaymentTransMiPassCardResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, PaymentTransMiPassCardResponse::class.java)
            } catch (e: Exception) {
                // Any exception, such as malformed JSON, is logged and swallowed here, so a null
                // result means the text could not be parsed.
                Log.e("PaymentTransmipassCardResponse", "Error parsing JSON: ${e.message}")
                null
            }
        }
    }
}
