/*
 * Completes the subscription-by-card lookup for a suspended coroutine. The JSON reply is logged
 * and parsed into SubscriberSubscriptionResponse. Only a parsed reply whose hasSubscriptions is
 * true resumes with success; every other path resumes with a failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.util.Log

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

import org.json.JSONObject

class SubscriptionByCardListener(
    private val continuation: Continuation<Result<Boolean>>,
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            val json = response.toString()
            Log.d("TAG", "subscriberSubscriptionByCard: json -> $json")
            // fromJson may return null, which is handled below as a failure.
            val subscriberSubscription = SubscriberSubscriptionResponse.fromJson(json)
            if (subscriberSubscription != null) {
                val hasSubscriptions = subscriberSubscription.hasSubscriptions
                // A false flag is reported as a failure, so callers only ever receive
                // success(true); for example, a card with no subscriptions ends in the failure
                // branch below.
                if (hasSubscriptions) {
                    continuation.resume(Result.success(hasSubscriptions))
                } else {
                    continuation.resume(Result.failure(NullPointerException("hasSubscriptions is null")))
                }
            } else {
                // Same message as a null body, so a reply that fails to parse looks the same to
                // the caller as a missing one.
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
