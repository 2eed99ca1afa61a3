/*
 * Resumes a coroutine with success(true) only when the reply's moreInformation equals "User is
 * owner". Any other text, or a null reply, is a failure. The false answer is produced in
 * OwnerErrorListener from an error body.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.util.Log
import com.android.volley.Response
import org.json.JSONObject
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class OwnerResponseListener(
	private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject?> {
	override fun onResponse(respuesta: JSONObject?) {
		if (respuesta != null) {
			// optString returns the fallback when the key is absent, so a reply without it reaches
			// the failure branch instead of throwing.
			val moreInformation = respuesta.optString("moreInformation", "")
			Log.d("TAG", "isTheCardOwner: $moreInformation")
			if (moreInformation == "User is owner") {
				continuation.resume(Result.Companion.success(true))
			} else {
				continuation.resume(Result.Companion.failure(Exception("Respuesta inesperada: $moreInformation")))
			}
		} else {
			continuation.resume(Result.Companion.failure(NullPointerException("Response is null")))
		}
	}
}
