/*
 * Reports a failed keep-searching request to the suspended caller as a failed Result of Boolean,
 * carrying the response body as the message. When no HTTP response exists, Model.errorHttp is
 * reset instead of recorded.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class KeepSearchingJourneyErrorListener(
    private val continuation: Continuation<Result<Boolean>>,
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            val data = error.networkResponse?.data ?: ByteArray(0)
            val errorBM = String(data)
            // With no network response the data is an empty array, so the message is empty.
            continuation.resume(Result.failure(Exception(errorBM)))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
