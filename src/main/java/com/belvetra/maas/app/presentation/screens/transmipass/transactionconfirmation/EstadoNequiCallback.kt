/*
 * Maps a Nequi status reply to a pair of state code and phone number for a coroutine: "1" with the
 * number when ModelUtils reads state "1", "0" with an empty number otherwise, and "2" from an
 * error body.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.VolleyError
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.text.Charsets
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class EstadoNequiCallback(
    private val continuation: CancellableContinuation<Pair<String, String>>
) : VolleyCallBackMaas {
    override fun onSuccess(response: JSONObject) {
        try {
            // getBoolean throws when statusRequest is missing or not boolean, so such a reply
            // resumes with an exception rather than "0".
            val statusRequest = response.getBoolean("statusRequest")
            val phoneNumber = response.optString("PhoneNumber", "")
            // All three checks must pass before ModelUtils is asked. They run left to right and
            // stop at the first false, so getString only runs, and throws if moreInformation is
            // missing, once statusRequest is true and data is present.
            val result = if (statusRequest && response.optJSONObject("data") != null && response.getString("moreInformation") != "NO_REGISTRADO") {
                val estadoNequi = ModelUtils.tomarEstadoNequiFromJson(response)
                // Any state other than "1" drops the phone number, so "0" always comes with an
                // empty string.
                if (estadoNequi == "1") Pair("1", phoneNumber)
                else Pair("0", "")
            } else {
                Pair("0", "")
            }
            continuation.resume(result)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    // An error response still carries the phone number; state "2" marks it. With no response or
    // a body that does not parse, the coroutine gets the exception, as in onSuccess.
    override fun onError(error: VolleyError) {
        try {
            val body = String(error.networkResponse.data, Charsets.UTF_8)
            val phoneNumber = JSONObject(body).optString("PhoneNumber", "")
            continuation.resume(Pair("2", phoneNumber))
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
