/*
 * Completes the linking-limit check for a waiting coroutine. A non-null JSON reply is logged,
 * parsed with LinkingLimitReachedResponse.fromJson, and its reached flag is handed back as a
 * successful Result.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.util.Log

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.LinkingLimitReachedResponse

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.json.JSONObject

class LinkingLimitListener(
    private val continuation: Continuation<Result<Boolean>>,
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            val json = response.toString()
            Log.d("TAG", "onLinkingLimitReached: json -> $json")
            val linkingLimitReached = LinkingLimitReachedResponse.fromJson(json)
            Log.d("TAG", "onLinkingLimitReached: result -> $linkingLimitReached")
            // If fromJson returns null, the result is false, so a body that does not parse reads
            // as the limit not being reached.
            val reached = linkingLimitReached?.reached ?: false
            continuation.resume(Result.success(reached))
        } else {
            // Only a null reply is reported as a failure.
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
