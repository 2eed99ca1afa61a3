/*
 * Volley GET against a URL the caller supplies, with the JSON reply or error passed to the given
 * listeners.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class JsonProfileRequest(
    url: String,
    listener: Response.Listener<JSONObject>?,
    errorListener: Response.ErrorListener?
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {

    override fun getHeaders(): MutableMap<String, String> {
        // Only Localization and Firmware are sent: unlike the sibling requests, there is no
        // Authorization header, and no Content-Type, which matches the null body.
        val headers: MutableMap<String, String> = HashMap()
        headers["Localization"] = "Bogota"
        headers["Firmware"] = Model.firmware
        return headers
    }
}
