/*
 * Builds a Volley GET to a URL chosen by the caller, sending JSON, locale, token and firmware
 * headers, and hands the parsed JSONObject to listener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ContinuarCabifyRequest(
    url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    /**
     * A new map is built on every call, so Authorization holds whatever token Model has when
     * Volley sends the request.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>(); map["Content-Type"] = "application/json"; map["Localization"] = "Bogota"
        map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware; return map
    }
}
