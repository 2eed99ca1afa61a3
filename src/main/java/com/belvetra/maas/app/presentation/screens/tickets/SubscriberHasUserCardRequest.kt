/*
 * Builds a GET JsonObjectRequest with no body for the user-card check, paired with its own
 * listener and error listener. Each call sends a JSON content type, the stored access token, the
 * firmware value and a fixed Bogota location header.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

/**
 * Request for check if subscriber has user card
 */
class SubscriberHasUserCardRequest internal constructor(
    url: String,
    listener: SubscriberHasUserCardListener,
    errorListener: SubscriberHasUserCardErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    @Override
    override fun getHeaders(): Map<String, String> {
        // The map is built new on each call, so the header values follow the current Model state,
        // not the state at construction.
        val headers = HashMap<String, String>()

        headers.put("Content-Type", "application/json")
        headers.put("Authorization", Model.accesToken)
        headers.put("Firmware", Model.firmware)
        headers.put("Localization", "Bogota")

        return headers
    }
}
