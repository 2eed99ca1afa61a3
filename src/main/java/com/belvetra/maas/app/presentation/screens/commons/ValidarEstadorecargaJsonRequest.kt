/*
 * Volley GET to a caller-given URL with content type, locale, authorization and firmware headers,
 * passing the JSON reply or the error to the caller's listeners.
 */
package com.belvetra.maas.app.presentation.screens.commons

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ValidarEstadorecargaJsonRequest(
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
    /**
     * Model.accesToken and Model.firmware are read each time Volley asks for headers, not when the
     * request is built.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["Content-Type"] = "application/json"
        params["Localization"] = "Bogota"
        params["Authorization"] = Model.accesToken
        params["Firmware"] = Model.firmware
        return params
    }
}
