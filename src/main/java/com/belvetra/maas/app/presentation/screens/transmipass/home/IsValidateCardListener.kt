/*
 * Maps a successful card-validation reply onto Result<Boolean> for a suspended coroutine, parsing
 * it with ValidateCardResponse.fromJson.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.ValidateCardResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Listener para el callback de Volley
 */
class IsValidateCardListener(
    private val continuation: Continuation<Result<Boolean>>
) : Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response == null) {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
            return
        }

        // The JSONObject is turned back into text because fromJson takes a string.
        val responseJson = response.toString()
        val validateResponse = ValidateCardResponse.fromJson(responseJson)

        if (validateResponse != null) {
            // Only an explicit true gives success(true), and any other isValid value gives
            // success(false). A null parse result becomes a failure instead.
            if (validateResponse.isValid == true) {
                continuation.resume(Result.success(true))
            } else {
                continuation.resume(Result.success(false))
            }
        } else {
            continuation.resume(Result.failure(Exception("La respuesta es nula")))
        }
    }
}
