/*
 * Turns a Volley error into a failed Result for a suspended coroutine, with the response body text
 * as the exception message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.text.Charsets

internal class AcceptTermsErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            // A missing network response becomes an empty byte array, so the coroutine still gets
            // a failure, just with no body text.
            val responseBody = String(error.networkResponse?.data ?: byteArrayOf(), Charsets.UTF_8)
            continuation.resume(Result.failure(Exception(responseBody)))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
