/*
 * Wraps a payment-status reply with optional Data, Code and Error fields, each accepted in either
 * key casing. fromJson turns a raw string into this wrapper and returns null instead of throwing.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.data.model

import android.util.Log
import com.google.gson.GsonBuilder
import com.google.gson.annotations.SerializedName

data class GetStatusLastPaymentResponse(
    @SerializedName(value = "Data", alternate = ["data"])
    val data: TransactionData? = null,

    @SerializedName(value = "Code", alternate = ["code"])
    val code: String? = null,

    @SerializedName(value = "Error", alternate = ["error"])
    val error: String? = null
) {
    companion object {
        /**
         * Parsea un JSON en modo lenient; devuelve null si falla.
         */
        fun fromJson(json: String): GetStatusLastPaymentResponse? {
            // Any exception is logged and gives null. Gson also returns null without throwing for
            // empty input, so callers see the same null in both cases.
            return try {
                // A new lenient Gson is built on every call, so slightly malformed JSON, such as
                // unquoted names, is still accepted.
                val gson = GsonBuilder()
                    .setLenient()
                    .create()
                gson.fromJson(json, GetStatusLastPaymentResponse::class.java)
            } catch (e: Exception) {
                Log.e("TAG", "GetStatusLastPaymentResponse.fromJson → ${e.message}")
                null
            }
        }
    }
}
