/*
 * Handles success for the PSE last-payment status check. It reads the id nested at Data.Status.id
 * in the JSON reply and resumes the waiting coroutine with it as a successful Result<Int>.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Listener for check status last payment PSE subscriber
 */
internal class StatusLastPaymentPseListener(
    private val continuation: Continuation<Result<Int>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        Log.d("TAG", "statusLastPaymentPSE success: $response")
        try {
            if (response != null) {
                // optJSONObject returns null and optInt returns 0 instead of throwing. A reply
                // such as {"Data":{}} therefore resumes with success(0), the same value as a real
                // status id of 0.
                val statusLastPaymentPSEResponse =
                    response.optJSONObject("Data")?.optJSONObject("Status")?.optInt("id") ?: 0
                val result = Result.success(statusLastPaymentPSEResponse)
                continuation.resume(result)
            } else {
                // A null reply becomes a failure rather than a default id.
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        } catch (e: Exception) {
            // Any exception thrown while reading the reply is passed on as a failed Result.
            continuation.resume(Result.failure(e))
        }
    }
}
