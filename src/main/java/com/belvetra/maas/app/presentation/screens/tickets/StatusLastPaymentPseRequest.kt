/*
 * Builds a GET JsonObjectRequest with no body for the PSE last-payment status check and wires in
 * its listener pair. Each call sends a JSON content type, the stored access token, the firmware
 * value and a fixed Bogota location header.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

/**
 * Request for check status last payment PSE subscriber
 */
class StatusLastPaymentPseRequest internal constructor(
    url: String,
    listener: StatusLastPaymentPseListener,
    errorListener: StatusLastPaymentPseErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    @Override
    override fun getHeaders(): Map<String, String> {
        // The map is built new each time Volley asks for headers, so it uses the current Model
        // token.
        val headers = HashMap<String, String>()

        headers.put("Content-Type", "application/json")
        headers.put("Authorization", Model.accesToken)
        headers.put("Firmware", Model.firmware)
        headers.put("Localization", "Bogota")

        return headers
    }
}
