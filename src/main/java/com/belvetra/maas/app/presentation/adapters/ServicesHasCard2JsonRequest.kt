/*
 * Sends the same POST to HasCardDirect as ServicesHasCardJsonRequest, with the same null body and
 * the same headers. A caller can use either class and get an identical request.
 */
package com.belvetra.maas.app.presentation.adapters

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ServicesHasCard2JsonRequest(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) :
    JsonObjectRequest(Method.POST, "https://api.transit-service.example/api/Card/HasCardDirect",null,
        listener,errorListener){
    /**
     * The Authorization value comes from Model.accesToken and the firmware from Model.firmware,
     * both read when Volley builds the request, alongside a fixed Content-Type and Localization.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String,String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
