/*
 * Sends a Volley POST with no JSON body to a fixed endpoint, and passes the response object or the
 * error to the given listeners.
 */
package com.belvetra.maas.app.presentation.util

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class HasCardRequest(
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.POST,
    "https://api.cardservice.example/api/Card/HasCardDirect",
    null,
    listener,
    errorListener
) {

    /**
     * The map is built anew on each call, so Model's token and firmware are read when Volley sends
     * the request, not when it is created.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
