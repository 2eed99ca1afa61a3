/*
 * Builds a Volley GET with no body for the parking place endpoint and hands the JSON reply or
 * error to the listeners.
 */
package com.belvetra.maas.app.presentation.screens.parking

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class CargarParqueaderosJsonRequest(listener:Response.Listener<JSONObject?>, errorListener: Response.ErrorListener): JsonObjectRequest(Method.GET,"https://service.example/api/MTParking/GetPlace",null,listener,errorListener) {
    /**
     * Headers are read from Model on each call, so a token set after the request is built is still
     * used.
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
