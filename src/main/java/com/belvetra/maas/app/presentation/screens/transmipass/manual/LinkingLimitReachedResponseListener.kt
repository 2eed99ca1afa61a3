/*
 * Reads the linking-limit JSON reply into LinkingLimitReachedResponse and resumes the waiting
 * coroutine with its reached flag, or with a NullPointerException failure when the body is null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.LinkingLimitReachedResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class LinkingLimitReachedResponseListener(
    private val continuation: Continuation<Result<Boolean>>
): Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            val json = response.toString()
            Log.d("TAG", "onLinkingLimitReached: json -> $json")
            // The object is turned back into a string because fromJson takes text.
            val result = LinkingLimitReachedResponse.fromJson(json)
            Log.d("TAG", "onLinkingLimitReached: result -> $result")
            // A null parse result or a null reached value gives success(false), so an unreadable
            // reply looks the same as a limit not reached.
            continuation.resume(Result.success(result?.reached ?: false))
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
