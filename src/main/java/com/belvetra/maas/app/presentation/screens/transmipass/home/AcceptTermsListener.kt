/*
 * Resumes the waiting coroutine with the outcome of the terms-acceptance call, reading success
 * from the body's HttpCode.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class AcceptTermsListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response == null) {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
            return
        }

        // optInt yields 0 when HttpCode is missing or not numeric, which counts as false.
        val status = response.optInt("HttpCode")
        continuation.resume(Result.success(status == 200))
    }
}
