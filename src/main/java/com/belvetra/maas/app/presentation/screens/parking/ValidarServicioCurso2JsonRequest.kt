/*
 * Builds a bodyless Volley GET to the active parking service endpoint, with the same URL and
 * headers as ValidarServicioCursoJsonRequest.
 */
package com.belvetra.maas.app.presentation.screens.parking

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ValidarServicioCurso2JsonRequest(listener:Response.Listener<JSONObject?>, errorListener: Response.ErrorListener): JsonObjectRequest(Method.GET,"https://service.example/api/MTParking/RetrieveParkingCustomerActiveService", null,listener,errorListener) {
    /**
     * The map is fresh on each call, and Authorization and Firmware come from Model as it stands
     * when the request goes out.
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
