/*
 * Builds the POST request that sends the cancel body as JSON, with replies routed to the cancel
 * listeners.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Request.Method
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class CancelJourneyRequest(
    url: String,
    body: JSONObject,
    listener: CancelJourneyResponseListener,
    errorListener: CancelJourneyErrorListener,
) : JsonObjectRequest(Method.POST, url, body, listener, errorListener) {
    /**
     * Values are read from Model when Volley asks for headers, so the current token and firmware
     * are sent. Localization is fixed.
     */
    override fun getHeaders(): MutableMap<String, String> = hashMapOf(
        "Content-Type" to "application/json",
        "Localization" to "Bogota",
        "Authorization" to Model.accesToken,
        "Firmware" to Model.firmware,
    )
}
