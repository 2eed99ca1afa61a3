/*
 * Builds the authenticated GET for the user's card id and wires the two card-id listeners, so the
 * waiting coroutine is resumed on success and on failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

internal class GetUserCardIdRequest(
    url: String,
    listener: GetUserCardIdResponseListener,
    errorListener: GetUserCardIdErrorListener
) : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
    /**
     * These are the same four headers that the subscriber request sends; Model's token and
     * firmware are read at the moment Volley asks for them.
     */
    override fun getHeaders(): HashMap<String, String> =
        hashMapOf(
            "Content-Type" to "application/json",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware,
            "Localization" to "Bogota"
        )
}
