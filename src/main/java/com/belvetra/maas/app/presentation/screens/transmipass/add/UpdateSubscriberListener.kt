/*
 * Resumes the coroutine waiting on a subscriber update with success or failure, based on the
 * httpCode field inside the JSON reply rather than the transport status.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Response

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.json.JSONObject

class UpdateSubscriberListener(
    private val continuation: Continuation<Result<Boolean>>,
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            // A missing or non-numeric httpCode reads as 0, which resumes with a failure.
            val code = response.optInt("httpCode")
            // Only 200 and 201 pass; for example, 204 or 400 resumes with a failure.
            if (code < 200 || code >= 202) {
                continuation.resume(Result.failure(NullPointerException("Se presento un error")))
            } else {
                continuation.resume(Result.success(true))
            }
        } else {
            // A null reply is also a failure.
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
