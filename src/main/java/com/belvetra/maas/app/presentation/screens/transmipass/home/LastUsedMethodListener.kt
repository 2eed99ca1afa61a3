/*
 * Resumes a waiting coroutine with the first saved payment method from a successful reply, or with
 * null when there is none.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.CardData
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.LastUsedMethodResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Listener para último método de pago
 */
class LastUsedMethodListener(
    private val continuation: Continuation<Result<CardData?>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response == null) {
            continuation.resume(Result.success(null))
            return
        }

        val responseJson = response.toString()
        // A null parse result, or a null or empty data list, leads to success(null) rather than a
        // failure.
        val methodResponse = LastUsedMethodResponse.fromJson(responseJson)

        if (methodResponse != null && !methodResponse.data.isNullOrEmpty()) {
            // Envolve el resultado en Result.success
            continuation.resume(Result.success(methodResponse.data!![0]))
        } else {
            continuation.resume(Result.success(null))
        }
    }
}
