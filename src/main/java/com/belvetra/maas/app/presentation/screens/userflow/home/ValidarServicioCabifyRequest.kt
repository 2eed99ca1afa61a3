/*
 * Builds a Volley GET to a URL chosen by the caller, authenticated with the Model token, and
 * delivers the parsed JSONObject to listener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ValidarServicioCabifyRequest(
    url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    /**
     * Volley reads these headers when it dispatches the request, so changes to Model.accesToken up
     * to that point are picked up.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>(); map["Content-Type"] = "application/json"; map["Localization"] = "Bogota"
        map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware; return map
    }
}
