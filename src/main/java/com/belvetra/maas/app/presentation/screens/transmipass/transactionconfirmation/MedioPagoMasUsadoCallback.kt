/*
 * Resumes a coroutine with the most-used payment methods and a HideModalNequi flag. A reply with
 * statusRequest true is parsed with Gson. statusRequest false or a 404 error gives an empty list
 * with the flag true, and other failures resume with an exception.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp.MetodoPagoMasUsado
import kotlin.Pair
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class MedioPagoMasUsadoCallback(
    private val continuation: CancellableContinuation<Pair<List<MetodoPagoMasUsado>, Boolean>>
) : VolleyCallBackMaas {

    override fun onSuccess(response: JSONObject) {
        try {
            val statusRequest = response.getBoolean("statusRequest")
            if (statusRequest) {
                val gson = GsonBuilder().create()
                val dataJson = response.getJSONArray("data")
                val historialResponse = gson.fromJson(
                    dataJson.toString(),
                    Array<MetodoPagoMasUsado>::class.java
                ).asList()
                // The flag defaults to true when the key is absent, which matches the value used
                // in both empty-result cases.
                val hideModalNequi = response.optBoolean("HideModalNequi", true)
                continuation.resume(Pair(historialResponse, hideModalNequi))
            } else {
                // A false status counts as "no history", not as an error.
                continuation.resume(Pair(emptyList(), true))
            }
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    override fun onError(error: VolleyError) {
        try {
            // With no network response, reading statusCode throws, and the catch resumes with that
            // exception instead of the VolleyError.
            if (error.networkResponse.statusCode == 404) {
                continuation.resume(Pair(emptyList(), true))
            } else {
                continuation.resumeWithException(error)
            }
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }
}
