/*
 * Converts a failed subscription lookup into a failed Result<Boolean> for the waiting coroutine,
 * with the server's response body as the exception message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SubscriberSubscriptionErrorListener(
    private val continuation: Continuation<Result<Boolean>>
): Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            // An absent network response falls back to an empty array, giving an empty message;
            // this branch logs at debug level under a different tag than the catch.
            val errorMessage = String(error.networkResponse?.data ?: ByteArray(0))
            Log.d("TAG", "subscriberSubscriptionByCard: $errorMessage")
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            Log.e("VolleyError", "errorMessage: ${e.message}")
            continuation.resume(Result.failure(e))
        }
    }
}
