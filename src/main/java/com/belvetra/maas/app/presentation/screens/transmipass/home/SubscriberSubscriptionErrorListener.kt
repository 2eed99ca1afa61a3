/*
 * Adapts a Volley error callback to a suspended coroutine. The error body is decoded as text,
 * logged, and the continuation resumes with a failed Result whose exception message is that text.
 * An exception raised along the way becomes the failure instead.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.text.Charsets

internal class SubscriberSubscriptionErrorListener(
    private val continuation: Continuation<Result<SubscriberSubscriptionResponse>>
) : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        try {
            val networkResponse: NetworkResponse? = e.networkResponse
            // An error without a response body yields an empty message
            val data: ByteArray = networkResponse?.data ?: ByteArray(0)
            // The bytes are always decoded as UTF-8, whatever charset the server declared.
            val errorMessage = String(data, Charsets.UTF_8)
            Log.e("VolleyError", "errorMessage: $errorMessage")
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (error: Exception) {
            // The catch only logs and forwards the exception, so the caller receives it unchanged.
            Log.e("VolleyError", "errorMessage: ${error.message}")
            continuation.resume(Result.failure(error))
        }
    }
}
