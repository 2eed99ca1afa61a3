/*
 * Volley POST to the fixed HasCardDirect endpoint with a null JSON body. The JSON object response
 * or the error goes to the listeners given in the constructor.
 */
package com.belvetra.maas.app.presentation.adapters

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ServicesHasCardJsonRequest(listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) :
    JsonObjectRequest(Method.POST, "https://api.transit-service.example/api/Card/HasCardDirect",null,
        listener,errorListener){
    /**
     * Model.accesToken and Model.firmware are read each time Volley asks for headers, so a token
     * stored before sending is the one used. The token is passed exactly as stored, with no prefix
     * added here.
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
