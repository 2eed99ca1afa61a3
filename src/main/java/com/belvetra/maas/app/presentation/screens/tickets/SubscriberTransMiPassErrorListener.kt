/*
 * Handles errors from the TransMiPass subscriber lookup. It saves the HTTP error through Utils
 * when the server answered and clears Model.errorHttp otherwise. It then logs the body and resumes
 * the caller with a failure whose message is the raw body text.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Error listener for get subscriber TransmiPass
 */
internal class SubscriberTransMiPassErrorListener(
    private val continuation: Continuation<Result<SubscriberResponse>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            val netWorkResponse = error.networkResponse
            // A missing response or data gives an empty message. For example, a timeout with no
            // server reply produces a failure carrying "".
            val errorBody = netWorkResponse?.data?.let { String(it) } ?: ""

            Log.d("TAG", "getSubscriberTransMiPass: $errorBody")

            continuation.resume(Result.failure(Exception(errorBody)))
        } catch (e: Exception) {
            // Any exception above is passed on as a failed Result, so the caller is resumed.
            continuation.resume(Result.failure(e))
        }
    }
}
