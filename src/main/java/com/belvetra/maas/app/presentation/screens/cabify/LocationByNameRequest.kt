/*
 * Volley POST request that sends an optional JSON body to the route planner's location-by-name
 * endpoint, with fixed headers plus session headers.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class LocationByNameRequest(
    params: JSONObject?, listenerOk: Response.Listener<JSONObject>, listenerError: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.POST,
    "https://api.service.example/api/RoutePlanner/RetrieveLocationByName",
    params,
    listenerOk,
    listenerError
) {

    override fun getHeaders(): Map<String, String> {
        // A new map is built on each call, so the token and firmware are read from Model whenever
        // Volley asks for headers, not when the request is constructed.
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
