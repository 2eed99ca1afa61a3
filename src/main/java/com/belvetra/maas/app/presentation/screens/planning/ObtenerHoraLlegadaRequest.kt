/*
 * Sends a Volley POST with the caller's JSON body to the arrival-board endpoint. The JSON reply
 * goes to the listener, and any failure goes to the error listener.
 */
package com.belvetra.maas.app.presentation.screens.planning

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class ObtenerHoraLlegadaRequest(
    jsonBody: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    "https://api.transit.example/api/RoutePlanner/RetrieveArrivalBoard",
    jsonBody, listener, errorListener
) {
    /**
     * The map is rebuilt on every call, so each send reads the current Model.accesToken and
     * Model.firmware. Localization is always the fixed value Bogota.
     */
    override fun getHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
