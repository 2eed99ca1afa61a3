/*
 * Converts the terms reply into a TermsAndConditionsResponse and resumes the caller. A missing
 * reply and an unparsable reply each become a separate NullPointerException failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TermsAndConditionsResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class TermsAndConditionsResponseListener(
    private val continuation: Continuation<Result<TermsAndConditionsResponse>>
): Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            val tyc = TermsAndConditionsResponse.fromJson(response.toString())
            if (tyc != null) {
                continuation.resume(Result.success(tyc))
            } else {
                // A NullPointerException without a message marks a reply that arrived but that
                // fromJson turned into null; the missing-reply case below carries a message
                // instead.
                continuation.resume(Result.failure(NullPointerException()))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
