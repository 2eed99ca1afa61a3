/*
 * Maps a successful card-owner reply to a Boolean result: only moreInformation equal to "User is
 * owner" gives success(true), and success(false) comes only from IsTheCardOwnerErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class IsTheCardOwnerResponseListener (private val continuation: Continuation<Result<Boolean>>) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            // A missing key becomes an empty string, which reaches the else branch as "Respuesta
            // inesperada: " rather than throwing.
            val moreInformation: String = response.optString("moreInformation", "")

            Log.d("TAG", "isTheCardOwner: $moreInformation")

            when (moreInformation) {
                "User is owner" -> {
                    continuation.resume(Result.success(true))
                }
                else -> {
                    continuation.resume(Result.failure(Exception("Respuesta inesperada: $moreInformation")))
                }
            }

        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
