/*
 * Volley GET to a caller-given URL with JSON content type, locale, authorization and firmware
 * headers; the response goes to the caller's listener and failures to the error listener.
 */
package com.belvetra.maas.app.presentation.screens.commons

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ContinuarCabifyJsonRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["Content-Type"] = "application/json"
        params["Localization"] = "Bogota"
        // Model.accesToken is read when Volley asks for headers, not when the request object is
        // created.
        params["Authorization"] = Model.accesToken
        params["Firmware"] = Model.firmware
        return params
    }
}
