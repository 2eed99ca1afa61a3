/*
 * Builds the authenticated GET request for journey details, sending no body and routing the reply
 * to the detail listeners.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

class JourneyDetailRequest(
    url: String,
    listener: JourneyDetailListener<Any>,
    errorListener: JourneyDetailErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {

    /**
     * A new map is built on each call, so the token and firmware current at send time are used.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        // Usar Model.accesToken
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }

}
