/*
 * Turns the card-validation reply into a Boolean result by parsing it with
 * ValidateCardResponse.fromJson, giving success(true) only when isValid is true.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.ValidateCardResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class IsValidateCardResponseListener(private val continuation: Continuation<Result<Boolean>>) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject?) {
        if (response != null) {

            val resp = ValidateCardResponse.fromJson(response.toString())

            Log.d("TAG", "isValidateCard: $resp")

            // Comparing with true covers both a null parse result and isValid false, so each ends
            // in the "La tarjeta no es válida" failure and never in success(false).
            if(resp?.isValid == true){
                continuation.resume(Result.success(true))
            } else {
                continuation.resume(Result.failure(Exception("La tarjeta no es válida")))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }
}
