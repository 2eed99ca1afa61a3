/*
 * Volley success callback that turns a JSON reply into a Result for the waiting coroutine, judging
 * success by the body's httpCode field rather than by the transport status.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class SubscriberCardUpdateListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        Log.d(
            "TAG",
            "updateSubscriberCard: ${response?.toString()}"
        )
        response?.let {
            // optInt gives 0 when httpCode is absent or not numeric, which falls to the failure
            // branch; 200 or 201 succeed, while 204 fails.
            val code = it.optInt("httpCode")
            if(code in 200..201){
                // OK
                continuation.resume(Result.success(true))
            }else{
                continuation.resume(Result.failure(NullPointerException("Error al actualizar")))
            }

        } ?: continuation.resume(
            Result.failure(
                NullPointerException(
                    "Response is null"
                )
            )
        )
    }
}
