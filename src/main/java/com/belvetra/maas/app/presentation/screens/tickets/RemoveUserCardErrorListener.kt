/*
 * Turns a failed remove-card call into a failed Result and resumes the waiting coroutine with it.
 * If the server replied, the HTTP error is saved through Utils first; if there was no reply,
 * Model.errorHttp is cleared.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Error listener for remove subscriber user card
 */
internal class RemoveUserCardErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                // There is no server reply to save, so the shared error string is reset to empty.
                Model.errorHttp = ""
            }

            val netWorkResponse = error.networkResponse
            // The body bytes are decoded with the platform default charset. A missing response or
            // body gives an empty message.
            val errorBody = netWorkResponse?.data?.let { String(it) } ?: ""

            continuation.resume(Result.failure(Exception(errorBody)))
        } catch (e: Exception) {
            // Any exception above still resumes the continuation, so the suspended caller gets a
            // result.
            continuation.resume(Result.failure(e))
        }
    }
}
