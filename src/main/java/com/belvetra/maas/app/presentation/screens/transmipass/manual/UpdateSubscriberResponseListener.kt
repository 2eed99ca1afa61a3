/*
 * Decides whether a subscriber update worked by checking the httpCode field in the JSON body, not
 * the transport status, and resumes the coroutine with success(true) or a failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class UpdateSubscriberResponseListener(
    private val continuation: Continuation<Result<Boolean>>
): Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            // optInt returns 0 when httpCode is absent or not a number, so such a reply fails; for
            // example, 204 also fails because only 200 and 201 pass.
            val httpCode = response.optInt("httpCode")
            if (httpCode in 200..201)
                continuation.resume(Result.success(true))
            else
                continuation.resume(Result.failure(NullPointerException("Se presento un error")))
        } else
            continuation.resume(Result.failure(NullPointerException("Response is null")))
    }
}
