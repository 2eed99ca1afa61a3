/*
 * Resumes the waiting coroutine with the parsed active-card data when the request succeeds.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.IsActiveCardResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class TicketsActiveCardResponseListener(
    private val continuation: Continuation<Result<IsActiveCardResponse?>>
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        Log.d("TAG", "isActiveCardTransMiPass: $response")
        if (response != null) {
            // fromJson takes text, so the object is serialized again first.
            val isActiveCard = IsActiveCardResponse.fromJson(response.toString())
            continuation.resume(Result.success(isActiveCard))
        } else {
            Log.d("TAG", "isActiveCardTransMiPass: Response is null")
            // A null body is reported as a failure, not as the null that the error listener uses
            // to mean no active card.
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
