/*
 * Bridges a Volley error callback to a suspended coroutine: each call resumes the continuation
 * with a failure, so the waiting caller gets a Result instead of an exception.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SubscriberCardUpdateErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        try {
            // When the server answered, the error is recorded through Utils; with no network
            // response the shared Model.errorHttp is reset to empty.
            if (error!!.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            // The failure message is the response body decoded as UTF-8, or empty when there is no
            // response.
            val msg =
                String(error.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8)
            continuation.resume(Result.failure(Exception(msg)))
            Log.d(
                "TAG",
                "subscriberHasCardDirect: $msg"
            )
        } catch (e: Exception) {
            Log.d(
                "TAG",
                "subscriberHasCardDirect: ${e.message}"
            )
            // A null error fails at the !! above and lands here, so the continuation is still
            // resumed.
            continuation.resume(Result.failure(e))
        }
    }
}
