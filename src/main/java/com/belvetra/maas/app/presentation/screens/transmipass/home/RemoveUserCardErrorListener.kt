/*
 * Converts a Volley error from the remove-user-card call into a failed Result whose message is the
 * raw response body. First it records the error through Utils.guardarErrorHttp, or clears
 * Model.errorHttp when no response exists.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.text.Charsets

internal class RemoveUserCardErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            // A missing response body gives an empty message. The catch still resumes the
            // continuation, so the caller is not left suspended.
            val data = error.networkResponse?.data ?: byteArrayOf()
            val errorBody = String(data, Charsets.UTF_8)
            continuation.resume(Result.failure(Exception(errorBody)))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }

}
