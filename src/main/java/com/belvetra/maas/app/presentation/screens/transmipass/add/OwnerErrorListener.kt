/*
 * Reads the error body of the owner check and resumes a coroutine with a Result<Boolean>. When
 * moreInformation is "Not owner", the error counts as a normal answer of false; any other text is
 * a failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import org.json.JSONObject
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OwnerErrorListener(
	private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
	override fun onErrorResponse(error: VolleyError) {
		// Without a network response no body bytes exist. A body that is not a JSON object makes
		// the JSONObject constructor throw, and the catch resumes with that exception.
		val responseBody = if (error.networkResponse?.data != null) String(
			error.networkResponse.data,
			Charsets.UTF_8
		) else ""
		try {
			val jsonObject = JSONObject(responseBody)
			val errorMessage = jsonObject.optString("moreInformation", "")
			Log.d("TAG", "isTheCardOwner: $errorMessage")
			if (errorMessage == "Not owner") {
				continuation.resume(Result.Companion.success(false))
			} else {
				continuation.resume(Result.Companion.failure(Exception("Error inesperado: $errorMessage")))
			}
		} catch (e: Exception) {
			continuation.resume(Result.Companion.failure(e))
		}
	}
}
