/*
 * Builds a bodyless Volley GET to the active parking service endpoint and hands the parsed JSON
 * reply or error to the listeners.
 */
package com.belvetra.maas.app.presentation.screens.parking

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ValidarServicioCursoJsonRequest(listener:Response.Listener<JSONObject?>, errorListener: Response.ErrorListener): JsonObjectRequest(Method.GET,"https://service.example/api/MTParking/RetrieveParkingCustomerActiveService", null,listener,errorListener) {
    /**
     * Headers are not cached: each call reads Model, so a refreshed access token also applies to
     * queued requests not yet sent.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
