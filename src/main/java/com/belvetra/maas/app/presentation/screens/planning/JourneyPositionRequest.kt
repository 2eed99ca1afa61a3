/*
 * Volley request that posts a JSON body to the journey-position endpoint and returns the JSON
 * reply, with headers read from the shared Model.
 */
package com.belvetra.maas.app.presentation.screens.planning

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class JourneyPositionRequest(
    requestBody: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    "https://routes.transit.example/api/RoutePlanner/RetrieveJourneyPos",
    requestBody,
    listener,
    errorListener
) {
    /**
     * Built on each send, so a token refreshed in Model applies to later requests; it is sent
     * without any prefix.
     */
    override fun getHeaders(): Map<String, String> {
        return mapOf(
            "Content-Type" to "application/json",
            "Authorization" to Model.accesToken,
            "Localization" to "Bogota",
            "Firmware" to Model.firmware
        )
    }
}
