/*
 * Decides card validity from the JSON reply and resumes the coroutine with success(true) only when
 * the parsed isValid is exactly true.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.ValidateCardResponse
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class ValidateCardResponseListener(
	private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject?> {
	override fun onResponse(response: JSONObject?) {
		if (response != null) {
			// The reply is re-serialised to a string because fromJson is called with a String.
			val validateCardResponse = ValidateCardResponse.Companion.fromJson(response.toString())
			Log.d("TAG", "isValidateCard: $validateCardResponse")
			// Comparing with true covers a null parse result as well as isValid being false. Both
			// resume with the same failure message.
			if (validateCardResponse?.isValid == true) {
				continuation.resume(Result.Companion.success(true))
			} else {
				continuation.resume(Result.Companion.failure(NullPointerException("La tarjeta no es válida")))
			}
		} else {
			continuation.resume(Result.Companion.failure(NullPointerException("Response is null")))
		}
	}

}
