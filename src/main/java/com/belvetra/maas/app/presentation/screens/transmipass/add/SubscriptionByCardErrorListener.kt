/*
 * Converts an error from the subscription-by-card lookup into a failed Result for the waiting
 * coroutine. It records the HTTP error through Utils when a response exists, or clears
 * Model.errorHttp when it does not.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class SubscriptionByCardErrorListener(
    private val continuation: Continuation<Result<Boolean>>,
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // The failure message is the raw response body, or empty when there was no response.
            val errorMessage = String(error.networkResponse?.data ?: byteArrayOf())
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            // Exceptions while handling the error still resume the continuation, so the caller is
            // not left suspended.
            continuation.resume(Result.failure(e))
        }
    }
}
