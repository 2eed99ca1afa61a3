/*
 * Builds a Volley GET for a fixed remote JSON parameters file. The parsed JSONObject goes to
 * listener, and network or parse errors go to errorListener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ValidarEstadoServiciosRequest(
    listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, "https://config.mobility.example/Android/params/servicios.json", null, listener, errorListener) {
    /**
     * Only the locale and firmware are sent. The file is fetched without an Authorization or
     * Content-Type header.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>(); params["Localization"] = "Bogota"; params["Firmware"] = Model.firmware; return params
    }
}
