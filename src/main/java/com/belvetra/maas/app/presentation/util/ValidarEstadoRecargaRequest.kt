/*
 * Sends a Volley GET with no body to the URL the caller gives, and passes the response object or
 * the error to the given listeners.
 */
package com.belvetra.maas.app.presentation.util

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject
import java.util.HashMap

class ValidarEstadoRecargaRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {

    /**
     * Uses the same header set as HasCardRequest, and reads Model's values each time Volley asks
     * for them, so later changes apply.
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
