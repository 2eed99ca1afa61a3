/*
 * Gson-mapped model of one transaction record, with a nested display/id pair for its status and
 * another for its payment type. Every property is nullable and defaults to null, so a key absent
 * from the JSON leaves that property null instead of failing the parse. Each key is read under two
 * spellings: Gson writes the value name and accepts either the value or the alternate name on
 * reading.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import com.google.gson.annotations.SerializedName

/**
 * The first ten keys use capitalised names as primary, but httpCode through dateResponse use
 * lowercase primaries; so {"Amount":500} or {"amount":500} both give amount 500, and serializing
 * writes "Amount" but "httpCode".
 */
data class TransactionData(
   @SerializedName(value = "Status", alternate = ["status"]) val status: Status? = null,
   @SerializedName(value = "CustomerPhone", alternate = ["customerPhone"]) val customerPhone: String? = null,
   @SerializedName(value = "PaymentType", alternate = ["paymentType"]) val paymentType: PaymentType? = null,
   @SerializedName(value = "Amount", alternate = ["amount"]) val amount: Int? = null,
   @SerializedName(value = "CostAmount", alternate = ["costAmount"]) val costAmount: Int? = null,
   @SerializedName(value = "TotalAmount", alternate = ["totalAmount"]) val totalAmount: Int? = null,
   @SerializedName(value = "CreatedAt", alternate = ["createdAt"]) val createdAt: String? = null,
   @SerializedName(value = "BankName", alternate = ["bankName"]) val bankName: String? = null,
   @SerializedName(value = "ApprovalCode", alternate = ["approvalCode"]) val approvalCode: String? = null,
   @SerializedName(value = "StatusCode", alternate = ["statusCode"]) val statusCode: Int? = null,
   @SerializedName(value = "httpCode", alternate = ["HttpCode"]) val httpCode: Int? = null,
   @SerializedName(value = "statusRequest", alternate = ["StatusRequest"]) val statusRequest: Boolean? = null,
   @SerializedName(value = "moreInformation", alternate = ["MoreInformation"]) val moreInformation: String? = null,
   @SerializedName(value = "dateResponse", alternate = ["DateResponse"]) val dateResponse: String? = null
) {
   /**
    * Status takes "display"/"id" in either case; both stay null when absent.
    */
   data class Status(
      @SerializedName(value = "display", alternate = ["Display"]) val display: String? = null,
      @SerializedName(value = "id", alternate = ["Id"]) val id: String? = null
   )

   /**
    * PaymentType has the same display/id shape and key spellings as Status.
    */
   data class PaymentType(
      @SerializedName(value = "display", alternate = ["Display"]) val display: String? = null,
      @SerializedName(value = "id", alternate = ["Id"]) val id: String? = null
   )
}
