/*
 * Turns the JSON reply of the add-card POST into a Result<Boolean> and resumes a suspended
 * coroutine with it. Success needs both nested httpCode values to be 200 or 201. Any other code, a
 * null reply or a missing key ends in failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.util.Log
import com.android.volley.Response
import org.json.JSONObject
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AddUseCardResponseListener(
	private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject?> {
	override fun onResponse(response: JSONObject?) {
		try {
			if (response != null) {
				Log.d("TAG", "onAddUseCard: response -> $response")
				// getJSONObject and getInt throw JSONException when a key is missing or has the
				// wrong type. The catch below turns that into a failure, so the coroutine is still
				// resumed.
				val result1 = response.getJSONObject("result1")
				val result2 = response.getJSONObject("result2")

				// The two objects nest differently: result1 wraps Value inside Result, while
				// result2 holds Value directly. For example, httpCode1 201 with httpCode2 404
				// resumes with failure.
				val httpCode1 =
					result1.getJSONObject("Result").getJSONObject("Value").getInt("httpCode")
				val httpCode2 = result2.getJSONObject("Value").getInt("httpCode")

				Log.d("TAG", "httpCode1: $httpCode1, httpCode2: $httpCode2")

				if ((httpCode1 == 200 || httpCode1 == 201) && (httpCode2 == 200 || httpCode2 == 201)) {
					continuation.resume(Result.Companion.success(true))
				} else {
					continuation.resume(Result.Companion.failure(Exception("Códigos HTTP inválidos: result1: $httpCode1, result2: $httpCode2")))
				}
			} else {
				continuation.resume(Result.Companion.failure(NullPointerException("Response is null")))
			}
		} catch (e: Exception) {
			continuation.resume(Result.Companion.failure(e))
		}
	}
}
