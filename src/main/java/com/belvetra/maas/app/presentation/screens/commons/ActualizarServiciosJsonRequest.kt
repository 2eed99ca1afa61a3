/*
 * Volley GET of a fixed JSON URL with locale and firmware headers; the response and any failure go
 * straight to the caller's listeners.
 */
package com.belvetra.maas.app.presentation.screens.commons

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ActualizarServiciosJsonRequest(
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    "https://config.transit.example/Android/params/servicios.json",
    null,
    listener,
    errorListener
) {
    /**
     * Builds a new map on each call, so Model.firmware is read when Volley sends the request, not
     * when it is built.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["Localization"] = "Bogota"
        params["Firmware"] = Model.firmware
        return params
    }
}
