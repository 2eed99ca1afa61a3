/*
 * Volley POST that sends the given JSON body to a fixed estimate endpoint with fixed Content-Type
 * and Localization headers. Volley calls getHeaders when it performs the request, so Authorization
 * and Firmware are read from Model at that point, not when the request is constructed.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class EstimateJourneyRequest(
    jsonObject: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    "https://api.backend.example/api/PrivateTransportationEstimate/CreateEstimateJourney",
    jsonObject,
    listener,
    errorListener
) {
    override fun getHeaders(): Map<String, String> {
        val params = HashMap<String, String>()
        params["Content-Type"] = "application/json"
        params["Localization"] = "Bogota"
        params["Authorization"] = Model.accesToken
        params["Firmware"] = Model.firmware
        return params
    }
}
