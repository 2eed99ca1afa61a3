/*
 * Turns the body of a remove-card request into a result for a suspended coroutine. A body whose
 * "httpCode" is 200 counts as success and records the removal in analytics first. Any other code
 * gives false, and a null body gives a failure.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.content.Context
import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import org.json.JSONObject

/**
 * Listener that resumes the given continuation exactly once per response it receives. The outer
 * Result.success resumes the coroutine normally, so the caller reads outcomes from the inner
 * Result<Boolean>.
 */
class RemoveUserCardListener(
    private val context: Context,
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            Log.d("TAG", "acceptTermsAndConditions: response -> $response")
            // optInt yields 0 when the key is absent or not numeric, so such bodies fall to the
            // false branch.
            val httpCode = response.optInt("httpCode")
            if (httpCode == 200) {
                // On 200, an event named "TransmiPass_eliminar" is sent with no properties. A map
                // marking the link as "Deleted" is passed to onUserLogin only when Utils returns a
                // clevertap instance.
                val clevertap = Utils.getClevertap(context)
                val data: MutableMap<String, Any> = HashMap()
                data["TransmiPass linked"] = "Deleted"
                Utils.addEventClevertap2(
                    context,
                    "TransmiPass_eliminar",
                    null
                )
                if (clevertap != null) {
                    clevertap.onUserLogin(data)
                }
                continuation.resumeWith(Result.success(Result.success(true)))
            } else {
                continuation.resumeWith(Result.success(Result.success(false)))
            }
        } else {
            // A null body becomes a failure, so the caller's isFailure check routes it to its
            // error handling rather than treating it as false.
            continuation.resumeWith(
                Result.success(
                    Result.failure(
                        NullPointerException(
                            "Response is null"
                        )
                    )
                )
            )
        }
    }

}
