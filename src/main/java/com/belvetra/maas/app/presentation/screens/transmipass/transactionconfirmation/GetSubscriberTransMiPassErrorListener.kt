/*
 * Turns any Volley failure of the subscriber lookup into a failed Result for the suspended caller,
 * so errors arrive as values rather than as thrown exceptions.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetSubscriberTransMiPassErrorListener(
    private val continuation: Continuation<Result<SubscriberResponse>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            // When the server replied, its error is recorded through Utils.guardarErrorHttp; on a
            // failure with no reply, Model.errorHttp is set to an empty string, replacing any
            // earlier value.
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            // With no network response the body is an empty byte array, so the failure message is
            // empty.
            val errorMessage = String(error.networkResponse?.data ?: ByteArray(0))
            Log.d("TAG", "getSubscriberTransMiPass: $errorMessage")
            continuation.resume(Result.failure(Exception(errorMessage)))
        } catch (e: Exception) {
            // Anything thrown above still resumes the continuation, with that exception as the
            // failure.
            continuation.resume(Result.failure(e))
        }
    }
}
