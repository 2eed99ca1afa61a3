/*
 * Reports the outcome of the add-subscriber POST as a Result<Boolean>: any non-null body counts as
 * success, and the body's content is only logged.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.util.Log
import com.android.volley.Response
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

// 📨 Listener de la respuesta
internal class OnAddSubscriberResponseListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {
    override fun onResponse(json: JSONObject?) {
        // No field of the JSON is checked; the presence of a body alone decides success.
        if (json != null) {
            try {
                continuation.resume(Result.success(true))
                Log.d("TAG", "onAddSubscriber: $json")
            } catch (e: Exception) {
                Log.e("TAG", "onAddSubscriber: catch -> ${e.message}")
                continuation.resume(Result.failure(e))
            }
        } else {
            // A null body ends as a NullPointerException failure rather than as a false success
            // value.
            Log.e("TAG", "onAddSubscriber: else -> $json")
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
