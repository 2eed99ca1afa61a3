/*
 * Handles a failed card-validation call the same way SubscriberErrorListener does. It records the
 * HTTP error via Utils when a response exists, and otherwise overwrites Model.errorHttp. It then
 * resumes with a failure whose message is the body decoded as UTF-8.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class ValidateCardErrorListener(
	private val continuation: Continuation<Result<Boolean>>
) : Response.ErrorListener {
	override fun onErrorResponse(error: VolleyError) {
		// Any exception from Utils or from decoding is caught and resumed as failure, so the
		// suspended caller is not left waiting.
		try {
			if (error.networkResponse != null) {
				Utils.guardarErrorHttp(error)
			} else {
				Model.errorHttp = ""
			}

			val responseBody = error.networkResponse?.data ?: byteArrayOf()
			val customMessage = responseBody.toString(Charsets.UTF_8)
			continuation.resume(Result.Companion.failure(Exception(customMessage)))
		} catch (e: Exception) {
			continuation.resume(Result.Companion.failure(e))
		}
	}
}
