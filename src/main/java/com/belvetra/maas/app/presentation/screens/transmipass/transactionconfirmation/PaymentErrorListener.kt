/*
 * Turns a failed Volley payment request into a failed Result on the waiting coroutine, after
 * passing the error to Utils.guardarErrorHttp when the server answered.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PaymentErrorListener(
    private val continuation: Continuation<Result<String?>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            // Only errors that carry a networkResponse go to Utils.guardarErrorHttp; errors
            // without one reset Model.errorHttp instead.
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // The body bytes become the exception message, and an empty message is used when there
            // is no response.
            val errorData = String(error.networkResponse?.data ?: byteArrayOf())
            Log.d("TAG", "getSubscriberTransMiPass: $errorData")
            continuation.resume(Result.failure(Exception(errorData)))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
