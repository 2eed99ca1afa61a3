/*
 * Volley GET to a caller-given URL that sends only locale and firmware headers and no
 * Authorization; the response and errors go to the caller's listeners.
 */
package com.belvetra.maas.app.presentation.screens.commons

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ObtenerJsonTullaveJsonRequest(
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
     * Fresh map per call, so Model.firmware is read at send time.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params = HashMap<String, String>()
        params["Localization"] = "Bogota"
        params["Firmware"] = Model.firmware
        return params
    }
}
