/*
 * Handles success for the TransMiPass subscriber lookup. It turns the reply JSON into a string,
 * parses that with SubscriberResponse.fromJson and resumes the waiting coroutine with the parsed
 * model. A null reply and a null parse result both resume with a NullPointerException carrying the
 * same message.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

// Instantiable class for get subscriber TransmiPass
internal class SubscriberTransMiPassListener(
    private val continuation: Continuation<Result<SubscriberResponse>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {

        Log.d("TAG", "getSubscriberTransMiPass: $response")

        if (response != null) {
            // The model is rebuilt from the string form of the reply, not read from the JSONObject
            // directly.
            val subscriberTransMiPassResponse = SubscriberResponse.fromJson(response.toString())
            if (subscriberTransMiPassResponse != null) {
                // The parsed subscription flag is logged before the whole model is passed to the
                // caller.
                Log.d("TAG", "getSubscriberTransMiPass: ${subscriberTransMiPassResponse.isSubscribed()}")
                continuation.resume(Result.success(subscriberTransMiPassResponse))
            } else {
                // A failed parse reports the same message as a null reply.
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
