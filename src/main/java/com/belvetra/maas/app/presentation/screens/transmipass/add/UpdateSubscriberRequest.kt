/*
 * Defines the PUT request that updates a subscriber, carrying the given JSON object as its body
 * with JSON content type, a fixed Localization, and the firmware and access token from Model.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class UpdateSubscriberRequest(
    url: String,
    request: JSONObject?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.PUT, url, request, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Firmware"] = Model.firmware
        // The token is read from Model when the headers are built.
        headers["Authorization"] = Model.accesToken
        return headers
    }
}
