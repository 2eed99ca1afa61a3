/*
 * Gson maps a payment-information reply onto DataResponse by the JSON keys in @SerializedName.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Only the payment list and moreInformation are nullable; every other field is declared non-null.
 */
data class DataResponse(
    @SerializedName("PaymentsInformationResponse")
    val paymentsInformation: List<PaymentItem>?,
    @SerializedName("statusRequest")
    val statusRequest: Boolean,
    @SerializedName("httpCode")
    val httpCode: Int,
    @SerializedName("moreInformation")
    val moreInformation: String?,
    @SerializedName("dateResponse")
    val dateResponse: String
)
