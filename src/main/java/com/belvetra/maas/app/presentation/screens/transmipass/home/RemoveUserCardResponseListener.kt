/*
 * Judges the removal reply by its httpCode field rather than the transport status. On success it
 * logs an analytics event and updates the user profile. It then resumes the caller with true,
 * false or a failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.content.Context
import com.android.volley.Response
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class RemoveUserCardResponseListener(
    private val context: Context,
    private val continuation: Continuation<Result<Boolean>>,
): Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            // optInt yields 0 when httpCode is missing or not a number, so such a reply resumes
            // with success(false) rather than a failure.
            val statusCode = response.optInt("httpCode")
            if (statusCode == 200) {
                val clevertap  = Utils.getClevertap(context)
                val event = hashMapOf<String, Any>("TransmiPass linked" to "Deleted")
                Utils.addEventClevertap2(context, "TransmiPass_eliminar", null)
                // The safe call skips the profile update when no client is returned, but the
                // caller still resumes with true.
                clevertap?.onUserLogin(event)
                continuation.resume(Result.success(true))
            } else {
                continuation.resume(Result.success(false))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
