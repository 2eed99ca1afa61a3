/*
 * Parses the Bancos array of a Volley reply into BancoDTO objects with Gson and resumes the
 * coroutine with those whose estado flag is true; parse errors and Volley errors resume it with an
 * exception.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class BancosPseCallback(
    private val continuation: CancellableContinuation<ArrayList<BancoDTO>>
) : VolleyCallBackMaas {
    override fun onSuccess(response: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            // Gson reads the array's string form; a missing Bancos key makes getJSONArray throw,
            // which the catch passes on.
            val bancosResponse = gson.fromJson(
                response.getJSONArray("Bancos").toString(),
                Array<BancoDTO>::class.java
            )
            // For example, three banks with estado true, false, true give a list of two, in their
            // original order.
            val bancosList = ArrayList(bancosResponse.asList().filter { it.estado })
            continuation.resume(bancosList)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    override fun onError(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
