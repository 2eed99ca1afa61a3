/*
 * Converts a Volley failure of the cancel request into a failed Result for the suspended caller.
 * The message is the raw response body. Utils.guardarErrorHttp gets the error when a response
 * exists; otherwise Model.errorHttp is reset.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.classResponseObject.cabify.CancelJourneyResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class CancelJourneyErrorListener(
    private val continuation: Continuation<Result<CancelJourneyResponse>>,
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
            continuation.resume(Result.failure(Exception(errorBM)))
        } catch (e: Exception) {
            // Errors raised while recording or decoding still resume the coroutine, so the caller
            // is not left suspended.
            continuation.resume(Result.failure(e))
        }
    }
}
