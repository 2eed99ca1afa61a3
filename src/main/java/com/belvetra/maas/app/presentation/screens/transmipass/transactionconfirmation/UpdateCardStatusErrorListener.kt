/*
 * Turns a failed card-status update into a failed Result on the waiting coroutine, after passing
 * the error to Utils.guardarErrorHttp when a server response exists.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class UpdateCardStatusErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            // Errors without a networkResponse skip Utils.guardarErrorHttp and reset
            // Model.errorHttp.
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // The response body, or empty text when it is absent, becomes the exception message.
            val errorData = String(error.networkResponse?.data ?: byteArrayOf())
            Log.d("TAG", "getSubscriberTransMiPass: $errorData")
            continuation.resume(Result.failure(Exception(errorData)))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
