/*
 * Decodes a successful balance response with SubscriberBalanceResponse.fromJson and resumes the
 * waiting coroutine with it. The nullable result type matches the 404 case of
 * SubscriberBalanceErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberBalanceResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class SubscriberBalanceResponseListener(
    private val continuation: Continuation<Result<SubscriberBalanceResponse?>>
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            // The result of fromJson is passed through unchecked, so a null from it becomes
            // success(null), the same outcome as a 404.
            val balance = SubscriberBalanceResponse.fromJson(response.toString())
            continuation.resume(Result.success(balance))
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }

}
