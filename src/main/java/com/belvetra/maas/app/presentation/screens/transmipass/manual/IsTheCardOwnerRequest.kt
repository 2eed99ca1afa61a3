/*
 * Builds the body-less GET request for the card-owner check, wired to
 * IsTheCardOwnerResponseListener and IsTheCardOwnerErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

class IsTheCardOwnerRequest internal constructor(url: String, listener: IsTheCardOwnerResponseListener, errorListener: IsTheCardOwnerErrorListener) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener) {
    /**
     * Token and firmware are read from Model each time Volley asks for headers.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf("Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Firmware" to Model.firmware,
            "Authorization" to Model.accesToken)
    }
}
