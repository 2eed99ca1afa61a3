/*
 * Builds a Volley GET to a URL given by the caller and delivers the parsed JSONObject to listener,
 * or any failure to errorListener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ObtenerJsonTullaveTransmipassRequest(
    url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    /**
     * The headers are limited to a fixed locale and Model.firmware. No access token is attached,
     * so the endpoint is reached unauthenticated.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>(); params["Localization"] = "Bogota"; params["Firmware"] = Model.firmware; return params
    }
}
