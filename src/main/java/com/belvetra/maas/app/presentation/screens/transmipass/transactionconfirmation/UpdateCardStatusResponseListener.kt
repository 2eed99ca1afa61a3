/*
 * Reports whether a card-status update succeeded, judged by the httpCode field inside the JSON
 * body.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.util.Log
import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class UpdateCardStatusResponseListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject?> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            Log.d("TAG", "onUpdateCardStatus: response -> $response")
            // optInt gives 0 when httpCode is missing, so only exactly 200 yields true. For
            // example, 201 resumes with success(false).
            val httpCode = response.optInt("httpCode")
            continuation.resume(Result.success(httpCode == 200))
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
