/*
 * Parses the cancel reply into a CancelJourneyResponse and resumes the coroutine with success. If
 * either the reply or the parsed result is null, it resumes with a NullPointerException failure
 * instead, so one resume happens on every path.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Response
import com.belvetra.maas.app.data.models.classResponseObject.cabify.CancelJourneyResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class CancelJourneyResponseListener(
    private val continuation: Continuation<Result<CancelJourneyResponse>>,
) : Response.Listener<JSONObject?> {
    override fun onResponse(response: JSONObject?) {
        response?.let {
            // The reply is serialized back to a string because fromJson parses text, not a
            // JSONObject.
            val responseJson = it.toString()
            val cancelJourneyResponse = CancelJourneyResponse.fromJson(responseJson)
            cancelJourneyResponse?.let { parsedResponse ->
                continuation.resume(Result.success(parsedResponse))
            } ?: continuation.resume(Result.failure(NullPointerException("Response is null")))
        } ?: continuation.resume(Result.failure(NullPointerException("Response is null")))
    }
}
