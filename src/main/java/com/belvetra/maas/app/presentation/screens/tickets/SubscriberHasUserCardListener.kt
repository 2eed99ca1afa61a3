/*
 * Handles success for the user-card check. It turns the reply JSON into a string, parses that into
 * SubscriberHasCardResponse and resumes the waiting coroutine with the model's card flag as a
 * successful Result<Boolean>. A null reply or a null parse result ends as a failed Result instead.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberHasCardResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Listener for check if subscriber has user card
 */
internal class SubscriberHasUserCardListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        // The try also covers the !! below. A null response throws a NullPointerException there,
        // and the catch turns it into a failed Result.
        try {
            // Parse the response body into the model
            val jsonString = response!!.toString()

            val responseAdapted = SubscriberHasCardResponse.fromJson(jsonString)

            if (responseAdapted != null) {
                Log.d("TAG", "subscriberHasUserCard: $responseAdapted")
                continuation.resume(Result.success(responseAdapted.getHasUserCard()))
            } else {
                // A null result from fromJson gets its own message, separate from exceptions
                // thrown during parsing.
                continuation.resume(Result.failure(Exception("Error al parsear SubscriberHasCardResponse")))
            }
        } catch (e: Exception) {
            // Any exception here resumes the caller with that exception as a failed Result.
            continuation.resume(Result.failure(e))
        }
    }
}
