/*
 * Converts a failed subscriber request into a failure Result whose message is the raw response
 * body. Before that, it records the HTTP error through Utils, or overwrites Model.errorHttp when
 * no response arrived.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SubscriberErrorListener(
	private val continuation: Continuation<Result<SubscriberResponse>>
) : Response.ErrorListener {
	override fun onErrorResponse(error: VolleyError) {
		// The catch makes sure the continuation is resumed even if recording the error or decoding
		// the body throws.
		try {
			if (error.networkResponse != null) {
				Utils.guardarErrorHttp(error)
			} else {
				Model.errorHttp = ""
			}

			// Without a network response an empty byte array is decoded, so the exception message
			// is never null.
			val responseBody = error.networkResponse?.data ?: byteArrayOf()
			val customMessage = responseBody.toString(Charsets.UTF_8)
			continuation.resume(Result.Companion.failure(Exception(customMessage)))
		} catch (e: Exception) {
			continuation.resume(Result.Companion.failure(e))
		}
	}
}
