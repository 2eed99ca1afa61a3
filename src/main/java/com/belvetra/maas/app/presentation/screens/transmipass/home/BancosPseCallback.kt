/*
 * Adapts the VolleyCallBackMaas success and error callbacks to a cancellable coroutine that waits
 * for the PSE bank list. The success path parses the Bancos array with Gson and keeps only active
 * entries.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Callback para obtener los bancos PSE
 */
class BancosPseCallback(
    private val continuation: CancellableContinuation<ArrayList<BancoDTO>>
) : VolleyCallBackMaas {
    override fun onSuccess(response: JSONObject) {
        try {
            val gson = GsonBuilder().create()
            val bancos = response.getJSONArray("Bancos")
            // The array is passed through its text so Gson can map each element to BancoDTO; a
            // missing Bancos key makes getJSONArray throw, which ends in resumeWithException.
            val bancoArray = gson.fromJson(bancos.toString(), Array<BancoDTO>::class.java)
            // Solo se conservan los bancos activos
            val resultado = bancoArray.toList().filter { it.estado }
            continuation.resume(ArrayList(resultado))
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    override fun onError(error: VolleyError) {
        continuation.resumeWithException(error)
    }
}
