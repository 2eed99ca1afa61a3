/*
 * POSTs the card-status JSON with Volley, sending replies to UpdateCardStatusResponseListener and
 * failures to UpdateCardStatusErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

// ── UpdateCardStatus ──────────────────────────────────────────────────────────

internal class UpdateCardStatusJsonRequest(
    url: String,
    jsonObject: JSONObject?,
    listener: UpdateCardStatusResponseListener,
    errorListener: UpdateCardStatusErrorListener
) : JsonObjectRequest(Method.POST, url, jsonObject, listener, errorListener) {

    /**
     * Headers are built on each call, so Authorization and Firmware carry the Model values current
     * when Volley sends the request.
     */
    override fun getHeaders(): Map<String, String> = hashMapOf(
        "Content-Type"  to "application/json",
        "Localization"  to "Bogota",
        "Authorization" to Model.accesToken,
        "Firmware"      to Model.firmware,
    )
}
