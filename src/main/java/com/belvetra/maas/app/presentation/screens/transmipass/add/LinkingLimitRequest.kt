/*
 * Defines the body-less GET request used for the linking-limit check, sending JSON content type, a
 * fixed Localization value, and the firmware and access token held in Model.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class LinkingLimitRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        // Firmware and token are read from Model each time the headers are built, not when the
        // request is constructed.
        headers["Firmware"] = Model.firmware
        headers["Authorization"] = Model.accesToken
        return headers
    }
}
