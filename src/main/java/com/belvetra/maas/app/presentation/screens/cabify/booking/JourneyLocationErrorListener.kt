/*
 * Turns a failed journey-location request into a failed Result for the suspended coroutine. When a
 * response exists, the HTTP error is recorded through Utils.guardarErrorHttp; otherwise
 * Model.errorHttp is cleared.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyLocationResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class JourneyLocationErrorListener(
    private val continuation: Continuation<Result<GetJourneyLocationResponse?>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {

        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {

                Model.errorHttp = ""
            }

            // Extraer el cuerpo crudo de la respuesta de error.
            val rawBody = error.networkResponse?.data?.let { String(it, Charsets.UTF_8) } ?: ""

            // The message is the body decoded as UTF-8, or empty when no response came back, such
            // as on a timeout.
            continuation.resume(Result.failure(Exception(rawBody)))
        } catch (ex: Exception) {
            // Keeps the caller from staying suspended if recording or decoding the error throws.
            continuation.resume(Result.failure(ex))

        }
    }

}
