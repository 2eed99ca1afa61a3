/*
 * Resumes the suspended subscriber lookup with the parsed SubscriberResponse once Volley delivers
 * a JSON body.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class GetSubscriberTransMiPassResponseListener(
    private val continuation: Continuation<Result<SubscriberResponse>>
) : Response.Listener<JSONObject> {
    override fun onResponse(json: JSONObject?) {
        Log.d("TAG", "getSubscriberTransMiPass: $json")

        // The JSON is turned back into a string for fromJson; a null body and a body that fromJson
        // maps to null both fall through to the same NullPointerException failure.
        val result = json?.let {
            SubscriberResponse.fromJson(it.toString())?.let { response ->
                Result.success(response)
            }
        } ?: Result.failure(NullPointerException("Response is null"))

        continuation.resume(result)
    }
}
