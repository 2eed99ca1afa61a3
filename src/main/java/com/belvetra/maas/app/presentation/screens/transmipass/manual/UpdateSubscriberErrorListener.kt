/*
 * Converts a failed subscriber update into a failed Result<Boolean> for the waiting coroutine,
 * using the error's response body as the exception message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UpdateSubscriberErrorListener(
    private val continuation: Continuation<Result<Boolean>>
): Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            // A missing network response gives an empty byte array and so an empty message; the
            // bytes are decoded as UTF-8.
            val errorMessage = String(error.networkResponse?.data ?: ByteArray(0))
            Log.e("VolleyError", "errorMessage: $errorMessage")
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            Log.e("VolleyError", "errorMessage: ${e.message}")
            continuation.resume(Result.failure(e))
        }
    }
}
