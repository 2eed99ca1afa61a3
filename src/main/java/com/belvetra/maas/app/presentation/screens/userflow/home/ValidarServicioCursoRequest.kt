/*
 * Builds a Volley GET to a fixed parking endpoint for the user's active service, with no request
 * body. The parsed reply goes to listener, and failures, including unparseable JSON, go to
 * errorListener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ValidarServicioCursoRequest(
    listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, "https://api.mobility.example/api/MTParking/RetrieveParkingCustomerActiveService", null, listener, errorListener) {
    /**
     * Each call builds a new map from Model, so the token and firmware are those current at send
     * time.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>(); map["Content-Type"] = "application/json"; map["Localization"] = "Bogota"
        map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware; return map
    }
}
