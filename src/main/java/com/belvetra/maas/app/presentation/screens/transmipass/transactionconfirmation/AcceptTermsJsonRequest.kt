/*
 * Builds a POST request that sends a JSON body and parses the JSON reply, passing results to the
 * accept-terms listeners.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

internal class AcceptTermsJsonRequest(
    url: String,
    body: JSONObject,
    listener: AcceptTermsResponseListener<JSONObject>,
    errorListener: AcceptTermsErrorListener
) : JsonObjectRequest(
    Request.Method.POST,
    url,
    body,
    listener,
    errorListener
) {
    /**
     * The map is rebuilt on each call and not stored, so the token and firmware are whatever Model
     * holds when Volley asks for headers.
     */
    override fun getHeaders(): Map<String, String> = hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware
        )
}
