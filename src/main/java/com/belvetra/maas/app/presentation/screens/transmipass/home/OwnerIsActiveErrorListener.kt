/*
 * Interprets error responses from the owner-active check. The server reports an inactive owner
 * through an error body, so this listener reads moreInformation from that body and resumes with
 * success(false) for that exact message. Any other message, or a body that cannot be parsed,
 * resumes with a failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.text.Charsets
import org.json.JSONObject

internal class OwnerIsActiveErrorListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        val data = error.networkResponse?.data
        // With no network response the body is empty, and JSONObject("") throws, so the catch
        // resumes with that parse failure.
        val body = if (data != null) String(data, Charsets.UTF_8) else ""

        try {
            val json = JSONObject(body)
            val message = json.optString("moreInformation", "")
            // An inactive owner is reported by the server as an error response
            if (message == "The owner is NOT active") {
                continuation.resume(Result.success(false))
            } else {
                continuation.resume(
                    Result.failure(Exception("Error inesperado: $message"))
                )
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
