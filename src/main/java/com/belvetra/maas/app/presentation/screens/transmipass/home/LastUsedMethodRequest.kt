/*
 * GETs the last-used payment method with no body, sending session headers taken from Model.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

/**
 * Request para obtener el último método de pago usado
 */
class LastUsedMethodRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {

    /**
     * The map is built on each call, so Authorization carries whatever Model.accesToken holds when
     * the request is sent.
     */
    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] =  Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
