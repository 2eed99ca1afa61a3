/*
 * Checks the combined reply of an add-card-use call, which carries two nested results, and resumes
 * with success(true) only when both report HTTP 200 or 201.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class OnAddUseCardResponseListener(private val continuation: Continuation<Result<Boolean>>) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        try {
            if (response != null) {

                Log.d("TAG", "onAddUseCard: response -> $response")

                // The two results nest differently: result1 holds httpCode under Result.Value,
                // result2 directly under Value, and getJSONObject throws if either is missing.
                val result1 = response.getJSONObject("result1")
                val result2 = response.getJSONObject("result2")

// Extraer el campo httpCode del result1
                val httpCode1 = result1.getJSONObject("Result")
                    .getJSONObject("Value")
                    .getInt("httpCode")

// Extraer el campo httpCode del result2
                val httpCode2 = result2.getJSONObject("Value")
                    .getInt("httpCode")

                Log.d("TAG", "httpCode1: $httpCode1, httpCode2: $httpCode2")

// Verificar si ambos httpCode son válidos
                if ((httpCode1 == 200 || httpCode1 == 201) && (httpCode2 == 200 || httpCode2 == 201)) {
                    continuation.resume(Result.success(true))
                } else {
                    continuation.resume(Result.failure(Exception("Códigos HTTP inválidos: result1: $httpCode1, result2: $httpCode2")))
                }

            } else {

                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }

        } catch (e: Exception) {
            // A JSONException from any absent field or wrong type lands here, so a partial reply
            // resumes with a failure instead of leaving the coroutine suspended.
            continuation.resume(Result.failure(e))
        }
    }
}
