/*
 * Turns a failed terms request into a failed Result and resumes the waiting coroutine. The caller
 * gets either the error body text as the exception message, or any exception thrown while the
 * error was being handled.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TermsAndConditionsResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TermsAndConditionsErrorListener(
    private val continuation: Continuation<Result<TermsAndConditionsResponse>>
): Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // With no networkResponse, as on a timeout, the byte array is empty, so the failure
            // carries an empty message.
            val json = String(error.networkResponse?.data ?: ByteArray(0))
            continuation.resume(Result.failure(Exception(json)))
        } catch (exception: Exception) {
            continuation.resume(Result.failure(exception))
        }
    }
}
