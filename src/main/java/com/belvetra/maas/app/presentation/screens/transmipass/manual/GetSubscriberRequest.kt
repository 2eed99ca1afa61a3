/*
 * Builds the body-less GET request for the subscriber lookup, sending the parsed JSON to
 * GetSubscriberResponseListener and errors to GetSubscriberErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

class GetSubscriberRequest internal constructor(
    url: String,
    listener: GetSubscriberResponseListener,
    errorListener: GetSubscriberErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * Token and firmware are read from Model each time Volley asks for headers, not when the
     * request is built.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware,
            "Localization" to "Bogota"
        )
    }

}
