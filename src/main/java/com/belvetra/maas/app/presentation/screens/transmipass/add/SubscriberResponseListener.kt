/*
 * Parses a subscriber reply into SubscriberResponse through its fromJson and resumes a coroutine
 * with it. A null reply and a null parse result both resume with a NullPointerException failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import org.json.JSONObject
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class SubscriberResponseListener(
	private val continuation: Continuation<Result<SubscriberResponse>>
) : Response.Listener<JSONObject?> {
	override fun onResponse(response: JSONObject?) {
		// Logging happens before the null check, so a null reply is logged as the text null.
		Log.d("TAG", "getSubscriberTransMiPass: $response")
		if (response != null) {
			// The JSONObject is serialised back to text because fromJson is called with a String.
			val subscriber = SubscriberResponse.Companion.fromJson(response.toString())
			if (subscriber != null) {
				continuation.resume(Result.Companion.success(subscriber))
			} else {
				continuation.resume(Result.Companion.failure(NullPointerException("Response is null")))
			}
		} else {
			continuation.resume(Result.Companion.failure(NullPointerException("Response is null")))
		}
	}

}
