/*
 * Turns the JSON reply into a SubscriberSubscriptionResponse through its fromJson text parser and
 * resumes the coroutine with it. When fromJson gives null, a default object is used, so the caller
 * always receives a value.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class SubscriberSubscriptionResponseListener<T>(
    private val continuation: Continuation<SubscriberSubscriptionResponse>
) : Response.Listener<JSONObject> {
    override fun onResponse(json: JSONObject) {
        // The JSONObject is serialized back to text because fromJson takes a string.
        val responseJson = json.toString()
        // Falls back to an empty response when parsing fails
        continuation.resume(SubscriberSubscriptionResponse.fromJson(responseJson)
            ?: SubscriberSubscriptionResponse(
                null,
                null,
                null,
                false,
                0,
                null,
                null,
                null
            )
        )
    }
}
