/*
 * Turns a failed add-subscriber call into a failed Result whose message is the server's error
 * body.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// ⚠️ Listener de error
internal class OnAddSubscriberErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // With no network response the message is empty; if decoding throws, a fallback text is
        // used so the continuation is still resumed.
        val message = try {
            String(error.networkResponse?.data ?: ByteArray(0))
        } catch (e: Exception) {
            "Error desconocido: ${e.message}"
        }
        continuation.resume(Result.failure(Exception(message)))
    }
}
