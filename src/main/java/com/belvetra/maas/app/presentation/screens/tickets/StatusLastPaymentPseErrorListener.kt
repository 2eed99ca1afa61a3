/*
 * Handles errors from the PSE last-payment status check. It saves or clears the shared HTTP error
 * and logs the response body. It then resumes the suspended caller with a failed Result<Int> whose
 * exception message is that body.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Error listener for check status last payment PSE subscriber
 */
internal class StatusLastPaymentPseErrorListener(
    private val continuation: Continuation<Result<Int>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                // There is no server reply to save, so Model.errorHttp is reset to empty.
                Model.errorHttp = ""
            }

            val netWorkResponse = error.networkResponse
            val errorBody = netWorkResponse?.data?.let { String(it) } ?: ""

            Log.d("TAG", "statusLastPaymentPSE error: $errorBody")

            // The explicit Int type argument is needed because Result.failure cannot infer it from
            // the exception.
            val result = Result.failure<Int>(Exception(errorBody))
            continuation.resume(result)
        } catch (e: Exception) {
            val result = Result.failure<Int>(e)
            // Resuming here too means the caller still gets a result if saving the error or
            // logging throws.
            continuation.resume(result)
        }
    }
}
