/*
 * Defines the authorized GET request for the terms and conditions, with no body, routing replies
 * to the matching listeners.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

internal class TermsAndConditionsRequest(
    url: String,
    listener: TermsAndConditionsResponseListener,
    errorListener: TermsAndConditionsErrorListener
): JsonObjectRequest(
    com.android.volley.Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * The headers, including the token from Model, are built on each call, so values set after
     * construction still reach the request.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware
        )
    }
}
