/*
 * Volley GET to a URL supplied by the caller. It sends no body and expects a JSON object back. Its
 * headers carry a fixed Localization value and the current firmware, with no Authorization.
 */
package com.belvetra.maas.app.presentation.adapters

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ObtenerJsonTullaveJsonRequest(url:String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) :
    JsonObjectRequest(Method.GET, url,null,
        listener,errorListener){
    /**
     * Volley calls this when the request is sent, so Model.firmware is read at that moment.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String,String>()
        headers["Localization"] = "Bogota"
        headers["Firmware"] = Model.firmware
        return headers
    }
}
