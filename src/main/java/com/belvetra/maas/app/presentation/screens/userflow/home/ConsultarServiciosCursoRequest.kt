/*
 * Builds a Volley GET to a fixed parking endpoint that returns the user's active service, with no
 * request body. The parsed JSONObject goes to listener, while network failures and unparseable
 * replies go to errorListener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ConsultarServiciosCursoRequest(
    listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, "https://api.mobility.example/api/MTParking/RetrieveParkingCustomerActiveService", null, listener, errorListener) {
    /**
     * Volley calls this when it sends the request, so the token and firmware are read from Model
     * at that moment rather than when the request is constructed.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val map = HashMap<String, String>(); map["Content-Type"] = "application/json"; map["Localization"] = "Bogota"
        map["Authorization"] = Model.accesToken; map["Firmware"] = Model.firmware; return map
    }
}
