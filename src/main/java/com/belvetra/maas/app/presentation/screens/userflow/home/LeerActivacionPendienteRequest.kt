/*
 * Builds a Volley POST to a fixed card endpoint. The body argument is null, so no JSON payload is
 * sent, and the parsed reply arrives on listener as a JSONObject.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class LeerActivacionPendienteRequest(
    listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, "https://api.mobility.example/api/Card/HasCardDirect", null, listener, errorListener) {
    /**
     * The map is rebuilt each time Volley sends the request, so the Authorization and Firmware
     * values reflect Model at send time, not at construction.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>()
        map["Content-Type"] = "application/json"; map["Localization"] = "Bogota"
        map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware
        return map
    }
}
