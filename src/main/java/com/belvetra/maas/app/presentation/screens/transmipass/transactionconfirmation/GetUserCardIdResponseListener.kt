/*
 * Takes the CardId field from a successful card-id response and resumes the caller with it.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class GetUserCardIdResponseListener(
    private val continuation: Continuation<String>
) : Response.Listener<JSONObject> {
    override fun onResponse(json: JSONObject) {
        // A missing CardId gives an empty string instead of an exception, matching the error path.
        val cardIdResponse = json.optString("CardId", "")
        continuation.resume(cardIdResponse)
    }
}
