/*
 * Parses a successful S3 reply into a CabifyS3Response and resumes the waiting coroutine with
 * success. A null reply, or a parse that returns null, resumes it with a NullPointerException
 * failure, so every call resumes exactly once.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

class CabifyS3ResponseListener(
    private val continuation: Continuation<Result<CabifyS3Response>>,
) : Response.Listener<JSONObject?> {
    override fun onResponse(response: JSONObject?) {
        response?.let {
            // The object is turned back into a string because fromJson takes text.
            val responseJson = it.toString()
            val cabifyS3Response = CabifyS3Response.fromJson(responseJson)
            cabifyS3Response?.let { parsedResponse ->
                continuation.resume(Result.success(parsedResponse))
            } ?: continuation.resume(Result.failure(NullPointerException("Response is null")))
        } ?: continuation.resume(Result.failure(NullPointerException("Response is null")))
    }
}
