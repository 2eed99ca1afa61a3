/*
 * Fails the waiting card-validation coroutine with the server's error body as the exception
 * message, logging it first.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class IsValidateCardErrorListener(private val continuation: Continuation<Result<Boolean>>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            // Without a network response the message is empty, but the coroutine still resumes
            // with a failure.
            val errorData = error.networkResponse?.data ?: ByteArray(0)
            val errorMesage = String(errorData, Charsets.UTF_8)
            Log.e("VolleyError", "errorMessage: $errorMesage")

            continuation.resume(Result.failure(Exception(errorMesage)))
        }catch (e: Exception){
            Log.e("VolleyError", "errorMessage: ${e.message}")

            continuation.resume(Result.failure(e))
        }
    }

}
