/*
 * Maps a JSON wallet balance reply onto nested nullable types and parses it with Gson. The
 * available amount sits at data.product.balance.available, next to request metadata and several
 * error and HTTP status fields. fromJson builds the object from a raw string.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class PostWalletInformationBalanceNoPinResponse(
    @SerializedName("data") val `data`: Data?,
    @SerializedName("meta") val meta: Meta?,
    @SerializedName("ErrorCodeBankCo") val errorCodeBankCo: String?,
    @SerializedName("CodeHttp") val codeHttp: Int?,
    @SerializedName("ErrorDescription") val errorDescription: String?,
    @SerializedName("Status") val status: Boolean?,
    @SerializedName("httpCode") val httpCode: Int?,
    @SerializedName("httpMessage") val httpMessage: String?,
    @SerializedName("moreInformation") val moreInformation: String?
) {
    /**
     * Any level of the data, product, balance chain may be null, so callers must null-check each
     * step before they reach available.
     */
    data class Data(
        @SerializedName("product") val product: Product?
    )

    data class Product(
        @SerializedName("balance") val balance: Balance?
    )

    data class Balance(
        @SerializedName("available") val available: Double?
    )

    data class Meta(
        @SerializedName("_requestDateTime") val requestDateTime: String?,
        @SerializedName("_applicationId") val applicationId: String?,
        @SerializedName("_messageId") val messageId: String?
    )

    companion object {
        /**
         * Creates a default Gson on each call; any exception during parsing is logged and returned
         * as null instead of being thrown.
         */
        fun fromJson(json: String): PostWalletInformationBalanceNoPinResponse? {
            return try {
                val gson = GsonBuilder().create()
                gson.fromJson(json, PostWalletInformationBalanceNoPinResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "fromJson: Error -> ${e.message}")
                null
            }
        }
    }
}
