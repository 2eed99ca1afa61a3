/*
 * Handles errors from the check for whether the subscriber has a user card. It parses the error
 * body as JSON and reads its moreInformation text. If that text contains "NO JSON", the result is
 * a successful false. Any other text, or a body that is not JSON, resumes the caller with a
 * failure.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Error listener for check if subscriber has user card
 */
internal class SubscriberHasUserCardErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        val netWorkResponse = error.networkResponse
        // The body is read before the try block, and the var is later replaced by the extracted
        // moreInformation text.
        var errorBody = netWorkResponse?.data?.let { String(it) } ?: ""
        Log.d("TAG", "subscriberHasUserCard: ")

        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }

            // An empty or non-JSON body makes the JSONObject constructor throw, and the catch
            // resumes with that parse exception. A missing moreInformation key gives "", which
            // goes to the failure branch.
            errorBody = JSONObject(errorBody).optString("moreInformation", "")

            Log.d("TAG", "subscriberHasUserCard error: $errorBody")

            // A "NO JSON" error means the subscriber has no card
            if (errorBody.contains("NO JSON", ignoreCase = true)) {
                continuation.resume(Result.success(false))
            } else {
                // The failure message puts the server text after a fixed Spanish prefix.
                continuation.resume(Result.failure(Exception("Error inesperado: $errorBody")))
            }
        } catch (e: Exception) {
            // Any exception from parsing or from saving the error is passed on as a failed Result.
            continuation.resume(Result.failure(e))
        }
    }
}
