/*
 * Reads the subscription JSON into SubscriberSubscriptionResponse and resumes the coroutine with
 * success(true) only when hasSubscriptions is true. A null body, a null parse result, or a false
 * flag each resume with a NullPointerException failure, so the caller gets either true or an error
 * and never success(false).
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class SubscriberSubscriptionResponseListener(
    private val continuation: Continuation<Result<Boolean>>
): Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            val json = response.toString()
            Log.d("TAG", "subscriberSubscriptionByCard: json -> $json")
            val data = SubscriberSubscriptionResponse.fromJson(json)
            // A parse result of null is handled like a missing body and carries the same "Response
            // is null" message.
            if (data != null) {
                val hasSubscriptions = data.hasSubscriptions
                Log.d("TAG", "subscriberSubscriptionByCard: $hasSubscriptions")
                // A false flag becomes a failure whose message reads "hasSubscriptions is null",
                // so callers see "no subscriptions" as an error, not as a false value.
                if (hasSubscriptions)
                    continuation.resume(Result.success(hasSubscriptions))
                else
                    continuation.resume(Result.failure(NullPointerException("hasSubscriptions is null")))
            } else
                continuation.resume(Result.failure(NullPointerException("Response is null")))
        } else
            continuation.resume(Result.failure(NullPointerException("Response is null")))
    }
}
