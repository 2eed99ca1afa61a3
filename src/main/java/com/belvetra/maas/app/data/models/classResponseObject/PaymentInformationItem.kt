/*
 * Holds one payment entry mapped from JSON by Gson, with every property nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * ModuleName is read from either "ModuleName" or "moduleName", but serialization writes only
 * "ModuleName".
 */
data class PaymentInformationItem(
    @SerializedName(value = "ModuleName", alternate = ["moduleName"])
    val moduleName: String?,
    @SerializedName("pwDeferredTransactionId")
    val pwDeferredTransactionId: Int?,
    @SerializedName("maasAppIdRequest")
    val maasAppIdRequest: String?,
    @SerializedName("amountDebit")
    val amountDebit: Double?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("message")
    val message: String?
)
