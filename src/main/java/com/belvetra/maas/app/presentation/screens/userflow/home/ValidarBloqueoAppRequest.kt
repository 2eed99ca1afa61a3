/*
 * Builds a Volley GET to a fixed payment endpoint for pending deferred transactions, with no body.
 * It delivers the parsed JSONObject to listener and failures to errorListener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ValidarBloqueoAppRequest(
    listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, "https://api.mobility.example/api/Payment/GetDeferredTransactionPending", null, listener, errorListener) {
    /**
     * A fresh map is built on every call, so the Authorization header carries the token that Model
     * holds when Volley sends.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>(); map["Content-Type"] = "application/json"; map["Localization"] = "Bogota"
        map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware; return map
    }
}
