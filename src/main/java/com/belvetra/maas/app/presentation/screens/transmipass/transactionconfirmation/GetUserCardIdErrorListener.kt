/*
 * Ends a suspended card-id lookup on any Volley error by resuming with an empty string, the same
 * value the success path gives when CardId is absent.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.android.volley.VolleyError
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class GetUserCardIdErrorListener(
    private val continuation: Continuation<String>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        // Cuando falla por qualquier motivo, retornamos un valor vacío
        continuation.resume("")
    }
}
