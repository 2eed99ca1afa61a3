package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Objeto Data del endpoint ApplyPendingPayment.
 */
data class ApplyPendingPaymentData(
    @SerializedName(value = "PaymentsInformationResponse", alternate = ["paymentsInformationResponse"])
    val paymentsInformationResponse: List<PaymentInformationItem>?,

    @SerializedName("statusRequest")
    val statusRequest: Boolean?,

    @SerializedName("httpCode")
    val httpCode: Int?,

    @SerializedName("moreInformation")
    val moreInformation: String?,

    @SerializedName("dateResponse")
    val dateResponse: String?
)
