/*
 * Parses a successful JSON reply into a TransMiPassS3Response and resumes the suspended caller
 * with it, or with a failure if parsing throws.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class MinimumDaysResponseListener(
    private val continuation: Continuation<Result<TransMiPassS3Response?>>
): Response.Listener<JSONObject> {
    override fun onResponse(result: JSONObject) {
        try {
            // The object is turned back into text because fromJson takes a string; a null from
            // fromJson still resumes as a success, since the continuation's type allows it.
            val response = TransMiPassS3Response.fromJson(result.toString())
            continuation.resume(Result.success(response))
        } catch (exception: Exception) {
            continuation.resume(Result.failure(exception))
        }
    }
}
