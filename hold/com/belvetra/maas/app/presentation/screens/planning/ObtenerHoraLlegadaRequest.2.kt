/*
 * Volley POST request that sends its JSON body to the arrival board endpoint and delivers the JSON
 * response or error to the matching listener.
 */
package com.belvetra.maas.app.presentation.screens.planning

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ObtenerHoraLlegadaRequest(body: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) : JsonObjectRequest(
    Method.POST, "https://api.routeplanner.example/api/RoutePlanner/RetrieveArrivalBoard", body, listener, errorListener) {

    /**
     * Authorization and Firmware are read from Model on each call, not stored when the request is
     * built.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware
        )
    }
}
