/*
 * Holds one payment entry mapped from JSON by Gson, with a parent request id added to the fields
 * PaymentInformationItem has.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Only message is declared nullable here, and ModuleName has no lowercase alternate key.
 */
data class PaymentItem(
    @SerializedName("ModuleName")
    val moduleName: String,
    @SerializedName("pwDeferredTransactionId")
    val pwDeferredTransactionId: Int,
    @SerializedName("maasAppIdRequest")
    val maasAppIdRequest: String,
    @SerializedName("maasAppIdParentRequest")
    val maasAppIdParentRequest: String,
    @SerializedName("amountDebit")
    val amountDebit: Double,
    @SerializedName("status")
    val status: String,
    @SerializedName("message")
    val message: String?
)
