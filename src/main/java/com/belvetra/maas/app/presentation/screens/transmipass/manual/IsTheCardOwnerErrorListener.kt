/*
 * Reads the error body of the card-owner check and turns one rejection into a normal answer:
 * moreInformation "Not owner" resumes with success(false), anything else with a failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.NetworkResponse
import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class IsTheCardOwnerErrorListener(private val continuation: Continuation<Result<Boolean>>) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        val errorResponse: NetworkResponse? = error.networkResponse
        val errorMessage = errorResponse?.data?.toString(Charsets.UTF_8) ?: ""

        try {
            // An empty or non-JSON body makes JSONObject throw, and the catch turns it into a
            // failure; for example, no network response gives "" and so a JSONException.
            val jsonError = JSONObject(errorMessage)

            val moreInformation: String = jsonError.optString("moreInformation", "")

            Log.d("TAG", "isTheCardOwner: $moreInformation")

            // The match is exact and case-sensitive, so "not owner" falls through to the failure.
            if (moreInformation == "Not owner") {
                continuation.resume(Result.success(false))
            } else {
                continuation.resume(Result.failure(Exception("Error inesperado: $moreInformation")))
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }

}
