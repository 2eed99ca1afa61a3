/*
 * Resumes a coroutine with a Result<Boolean> from a JSON reply: success(true) when HttpCode is
 * 200, success(false) for any other code, and a failure when the body is null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.util.Log
import com.android.volley.Response
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class AcceptTermsResponseListener<T>(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // A missing body is reported as a failed inner result, not as an exception
        if (response == null) {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
            return
        }
        Log.d("TAG", "acceptTermsAndConditions: response -> $response")
        // optInt returns 0 when HttpCode is absent or not numeric, so such a reply resumes with
        // success(false), not a failure.
        if (response.optInt("HttpCode") == 200) continuation.resume(Result.success(true))
        else continuation.resume(Result.success(false))
    }
}
