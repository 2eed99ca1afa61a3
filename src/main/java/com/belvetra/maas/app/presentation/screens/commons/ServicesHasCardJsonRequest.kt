/*
 * Volley POST with a null JSON body to a fixed card-check URL; the headers carry content type,
 * locale, the Model token and firmware, and replies reach the caller's listeners.
 */
package com.belvetra.maas.app.presentation.screens.commons

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ServicesHasCardJsonRequest(
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.POST,
    "https://api.transit.example/api/Card/HasCardDirect",
    null,
    listener,
    errorListener
) {
    /**
     * A new map each call means the values come from Model when Volley dispatches the request.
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
