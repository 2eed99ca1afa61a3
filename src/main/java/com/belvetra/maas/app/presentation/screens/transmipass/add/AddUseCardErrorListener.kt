/*
 * Turns a failed card-use request into a failed Result for a suspended coroutine. When the server
 * replied, it records the HTTP error through Utils; otherwise it clears Model.errorHttp. It then
 * resumes the continuation with the response body text as the exception message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class AddUseCardErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            val errorMessage = String(error.networkResponse?.data ?: byteArrayOf())
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            // If recording or decoding the error throws, that exception is passed back instead, so
            // the waiting coroutine is still resumed.
            continuation.resume(Result.failure(e))
        }
    }
}
