/*
 * Resumes the waiting coroutine with the parsed subscriber when a lookup succeeds, re-serialising
 * the JSON to text for SubscriberResponse.fromJson.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class GetSubscriberResponseListener(private val continuation: Continuation<Result<SubscriberResponse>>) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {

        Log.d("TAG", "getSubscriberTransMiPass: $response")

        // A null reply and a null parse result both end in the same "Response is null" failure, so
        // callers cannot tell them apart by message.
        if (response != null) {
            val resp = SubscriberResponse.fromJson(response.toString())
            if (resp != null) {
                continuation.resume(Result.success(resp))
            } else {
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
