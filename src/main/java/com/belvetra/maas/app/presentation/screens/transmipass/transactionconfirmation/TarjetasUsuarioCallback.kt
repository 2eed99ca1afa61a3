/*
 * Gets the user's saved payment methods for a coroutine. The success reply is decrypted by
 * Utils.desEncriptarAES and turned into InformacionMetodoPago entries by ModelUtils with the
 * transmipass argument. An exception in either step resumes the coroutine with that exception.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.VolleyError
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class TarjetasUsuarioCallback(
    private val continuation: CancellableContinuation<ArrayList<InformacionMetodoPago>>
) : VolleyCallBackMaas {
    override fun onSuccess(response: JSONObject) {
        try {
            // Decryption sits inside the try, so a payload that cannot be decrypted resumes the
            // coroutine with an exception instead of escaping into the Volley callback.
            val datosTarjetas = Utils.desEncriptarAES(response)
            val cardsList = ModelUtils.procesarTarjetasMetodosPago(datosTarjetas, "transmipass")
            continuation.resume(cardsList)
        } catch (e: Exception) {
            continuation.resumeWithException(e)
        }
    }

    // 404 means the user has no cards
    override fun onError(error: VolleyError) {
        // The ?. operator makes a missing network response compare as null, not 404, so the
        // VolleyError itself is passed on.
        if (error.networkResponse?.statusCode == 404) {
            continuation.resume(arrayListOf())
        } else {
            continuation.resumeWithException(error)
        }
    }
}
