/*
 * Turns a failed terms-acceptance Volley call into a failed Result, so the coroutine waiting on
 * Result<Boolean> gets an exception instead of a callback. The shared Model.errorHttp is updated
 * before the coroutine resumes.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AcceptTermsErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            val errorResponse = error.networkResponse
            val errorMessage = String(errorResponse?.data ?: ByteArray(0), Charsets.UTF_8)
            continuation.resume(
                Result.failure(
                    Exception(errorMessage)
                )
            )
        } catch (e: Exception) {
            // If reading the error fails, the wait still ends, with that exception as the failure.
            continuation.resume(Result.failure(e))
        }
    }
}
