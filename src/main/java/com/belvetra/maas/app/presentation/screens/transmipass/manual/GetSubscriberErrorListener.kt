/*
 * Turns a failed subscriber lookup into a failed Result on the waiting coroutine, so the caller
 * receives an Exception instead of a Volley callback.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetSubscriberErrorListener(private val continuation: Continuation<Result<SubscriberResponse>>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            // With no network response, an empty array gives an empty message, and the coroutine
            // still resumes with a failure.
            val errorMessage = String(error.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8)
            Log.d("TAG", "getSubscriberTransMiPass: $errorMessage")

            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
