/*
 * Builds a Volley GET to a URL supplied by the caller, with JSON, locale, token and firmware
 * headers. The reply is parsed into a JSONObject for listener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ValidarEstadoRecargaRequest(
    url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    /**
     * The values are read from Model each time Volley asks for headers, not fixed when the request
     * object is made.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>(); map["Content-Type"] = "application/json"; map["Localization"] = "Bogota"
        map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware; return map
    }
}
