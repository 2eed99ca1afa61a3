/*
 * Defines a Volley POST request that sends a JSON body to a fixed journey-detail endpoint and
 * delivers the reply as a JSONObject to the given listeners.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class RutaDetalleJsonRequest(
        params: JSONObject?,
        successListener: Response.Listener<JSONObject>?,
        failureListener: Response.ErrorListener?
    ) : JsonObjectRequest(
        Method.POST,
        "https://api.transit-planner.example/api/RoutePlanner/RetrieveJourneyDetail",
        params,
        successListener,
        failureListener) {

        /**
         * Headers are rebuilt from Model's current access token and firmware each time Volley asks
         * for them.
         */
        override fun getHeaders(): Map<String, String> {
            val headers = HashMap<String, String>()
            val param = "application/json"
            headers["Content-Type"] = param
            headers["Localization"] = "Bogota"
            headers["Authorization"] = Model.accesToken
            headers["Firmware"] = Model.firmware
            return headers
        }
    }
