/*
 * Builds a GET JsonObjectRequest with no body for the TransMiPass subscriber lookup, tied to its
 * own listener pair. Each call sends a JSON content type, the stored access token, the firmware
 * value and a fixed Bogota location header.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

/**
 * Request for get subscriber TransmiPass
 */
class SubscriberTransMiPassRequest internal constructor(
    url: String,
    listener: SubscriberTransMiPassListener,
    errorListener: SubscriberTransMiPassErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    @Override
    override fun getHeaders(): Map<String, String> {
        // The map is rebuilt whenever Volley asks for headers, so it picks up the token currently
        // stored in Model.
        val headers = HashMap<String, String>()

        headers.put("Content-Type", "application/json")
        headers.put("Authorization", Model.accesToken)
        headers.put("Firmware", Model.firmware)
        headers.put("Localization", "Bogota")

        return headers
    }
}
