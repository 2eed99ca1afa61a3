/*
 * Resumes a suspended coroutine with true when any ContractsTypeByUser in the response's Data
 * array has idContractUser 0, and with false otherwise, including on parse or network errors.
 */
package com.belvetra.maas.app.presentation.screens.commons

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUser
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume

class ValidarAceptacionTerminosCallback(private val continuation: CancellableContinuation<Boolean>) :
    VolleyCallBackMaas {

    override fun onSuccess(response: JSONObject) {
        try {
            val builder = GsonBuilder()
            val gson = builder.create()
            val contracts = gson.fromJson(
                response.getJSONArray("Data").toString(),
                Array<ContractsTypeByUser>::class.java
            )
            // An empty Data array gives false; for example ids 5 and 0 give true.
            val isWithoutTc = contracts.any { it.idContractUser == 0 }

            continuation.resume(isWithoutTc)

        } catch (e: Exception) {
            continuation.resume(false)
        }
    }

    override fun onError(error: VolleyError) {
        continuation.resume(false)
    }
}
