/*
 * Builds a Volley POST to a fixed card endpoint with a null body. The parsed JSONObject reply goes
 * to listener, and network or parse failures go to errorListener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ServicesHasCard2Request(
    listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.POST, "https://api.mobility.example/api/Card/HasCardDirect", null, listener, errorListener) {
    /**
     * The headers are assembled afresh whenever Volley sends the request, taking the current Model
     * token and firmware along with a fixed locale.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>(); map["Content-Type"] = "application/json"
        map["Localization"] = "Bogota"; map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware
        return map
    }
}
