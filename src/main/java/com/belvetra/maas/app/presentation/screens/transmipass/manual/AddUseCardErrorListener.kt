/*
 * Turns a Volley error into a failed Result<Boolean> and resumes the suspended coroutine with it,
 * using the server's response body as the exception message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddUseCardErrorListener(
    private val continuation: Continuation<Result<Boolean>>
): Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            // With no network response the body falls back to an empty array, so the message is an
            // empty string rather than null; the bytes are decoded as UTF-8.
            val errorMessage = String(error.networkResponse?.data ?: ByteArray(0))
            Log.e("VolleyError", "errorMessage: $errorMessage")
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            Log.e("VolleyError", "errorMessage: ${e.message}")
            continuation.resume(Result.failure(e))
        }
    }
}
