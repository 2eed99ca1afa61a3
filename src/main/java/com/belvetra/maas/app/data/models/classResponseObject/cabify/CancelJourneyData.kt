/*
 * Holds the cancellation payload that Gson reads from a JSON object; the amount and currency
 * fields accept either capitalised or camel-case keys, and any absent key leaves its field null.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

data class CancelJourneyData(
    @SerializedName(value = "CancellationAmount", alternate = ["cancellationAmount"])
    val cancellationAmount: Int?,

    @SerializedName(value = "CurrencyCode", alternate = ["currencyCode"])
    val currencyCode: String?,
    @SerializedName("statusRequest") val statusRequest: Boolean?,
    @SerializedName("httpCode") val httpCode: Int?,
    @SerializedName("moreInformation") val moreInformation: String?,
    @SerializedName("dateResponse") val dateResponse: String?,
)
