/*
 * Resumes the coroutine waiting on the linking-limit check with a failure when the request errors.
 * It first stores the HTTP error details through Utils, or blanks Model.errorHttp when there was
 * no server response.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LinkingLimitErrorListener(
    private val continuation: Continuation<Result<Boolean>>,
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // With no network response the message is built from an empty byte array.
            val errorMessage = String(error.networkResponse?.data ?: byteArrayOf())
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            // Any exception raised above still resumes the continuation exactly once.
            continuation.resume(Result.failure(e))
        }
    }
}
