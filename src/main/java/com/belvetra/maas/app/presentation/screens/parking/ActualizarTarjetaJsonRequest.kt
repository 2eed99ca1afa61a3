/*
 * Builds a Volley POST that sends an optional JSON body to the default-card update endpoint and
 * passes the JSON reply or error to the listeners.
 */
package com.belvetra.maas.app.presentation.screens.parking

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ActualizarTarjetaJsonRequest(json: JSONObject?, listener:Response.Listener<JSONObject?>, errorListener: Response.ErrorListener): JsonObjectRequest(Method.POST,"https://service.example/api/PWPaymentCard/UpdateDefaultCard",json,listener,errorListener) {
    /**
     * The map is rebuilt on every call, so Model's current token and firmware are sent rather than
     * values from construction time.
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
