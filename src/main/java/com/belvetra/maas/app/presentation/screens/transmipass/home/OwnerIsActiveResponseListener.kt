/*
 * Maps a successful owner-active response to true only when moreInformation equals the exact
 * expected text. Together with OwnerIsActiveErrorListener, which yields false, this gives the
 * caller a Boolean from a single continuation.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class OwnerIsActiveResponseListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            val expectedMessage = "The owner is active"
            // A missing moreInformation becomes "", which fails the comparison and resumes with a
            // failure whose message ends in that empty value.
            val responseBody: String = response.optString("moreInformation", "")
            if (responseBody == expectedMessage) {
                continuation.resume(Result.success(true))
            } else {
                continuation.resume(Result.failure(Exception("Respuesta inesperada: $responseBody")))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }

}
