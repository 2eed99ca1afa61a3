/*
 * Volley GET to a URL supplied by the caller, expecting a JSON object back. It sends the same
 * authorized header set that the HasCardDirect requests use.
 */
package com.belvetra.maas.app.presentation.adapters

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ValidarEstadorecargaJsonRequest(url:String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) :
    JsonObjectRequest(Method.GET,url,null,
        listener,errorListener){
    /**
     * Content-Type is sent even though this GET has a null body. The token and firmware are read
     * from Model when Volley builds the request.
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
