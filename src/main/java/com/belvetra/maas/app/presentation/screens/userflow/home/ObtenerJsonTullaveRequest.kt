/*
 * Builds a Volley GET to a URL chosen by the caller and parses the reply as a JSONObject for
 * listener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ObtenerJsonTullaveRequest(
    url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    /**
     * Only the locale and firmware headers are sent. There is no Authorization or Content-Type,
     * unlike the token-bearing requests beside it.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>(); params["Localization"] = "Bogota"; params["Firmware"] = Model.firmware; return params
    }
}
