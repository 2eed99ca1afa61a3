/*
 * Adapts a Volley success callback to a suspended coroutine. The JSON object is turned back into a
 * string, logged, and parsed by SubscriberSubscriptionResponse.fromJson. A parsed object resumes
 * the continuation with success.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class SubscriberSubscriptionResponseListener(
    private val continuation: Continuation<Result<SubscriberSubscriptionResponse>>
) : Response.Listener<JSONObject?> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            val json = response.toString()
            Log.d("TAG", "subscriberSubscriptionByCard: json -> $json")
            val result: SubscriberSubscriptionResponse? = SubscriberSubscriptionResponse.fromJson(json)
            if (result != null) {
                continuation.resume(Result.success(result))
            } else {
                // A body that fromJson cannot parse fails with the same exception and message as a
                // missing body, so callers cannot tell the two cases apart.
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
