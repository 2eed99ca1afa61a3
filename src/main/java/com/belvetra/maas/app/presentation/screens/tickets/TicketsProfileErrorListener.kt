/*
 * Resumes the profile coroutine with a failure whose message is the raw error body, after handing
 * the error to Utils or resetting Model.errorHttp when no response arrived.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class TicketsProfileErrorListener(
    private val continuation: Continuation<Result<String>>
) : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        try {
            if (e.networkResponse != null) {
                Utils.guardarErrorHttp(e)
            } else Model.errorHttp = ""

            // With no network response the message is empty text; unlike the active-card listener,
            // the body is never parsed, so any status ends in failure.
            val cuerpomensaje = String(e.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8)
            Log.d("TAG", "getProfileInformation: $cuerpomensaje")
            // Resumir la coroutina con el error
            continuation.resume(Result.failure(Exception(cuerpomensaje)))
        } catch (e: Exception) {
            // Resumir la coroutina con la excepción capturada
            continuation.resume(Result.failure(e))
        }
    }
}
