/*
 * Resumes the waiting coroutine with a failure when the Volley request for the S3 response fails.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class S3ErrorListener(
    private val continuation: Continuation<Result<TransMiPassS3Response?>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            // The server body becomes the exception message, and errors with no networkResponse
            // give an empty message.
            val errorData = String(error.networkResponse?.data ?: byteArrayOf())
            continuation.resume(Result.failure(Exception(errorData)))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
