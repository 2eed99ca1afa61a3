/*
 * Turns a failed card-validation Volley call into a failed Result for the waiting coroutine and
 * logs the server body under the VolleyError tag. Model.errorHttp is updated first.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class IsValidateCardErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            val errorResponse = error.networkResponse
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            // A missing network response falls back to no bytes; the body is decoded as UTF-8
            // whatever charset the server declared.
            val errorMessage = String(errorResponse?.data ?: ByteArray(0), Charsets.UTF_8)

            Log.e("VolleyError", "errorMessage: $errorMessage")

            continuation.resume(
                Result.failure(
                    Exception(errorMessage)
                )
            )
        } catch (e: Exception) {
            // Even if reading the error fails, the coroutine is resumed with that exception.
            Log.e("VolleyError", "errorMessage: ${e.message}")
            continuation.resume(Result.failure(e))
        }
    }
}
