/*
 * POSTs the card-validation JSON body with the same header set as the terms request, read from
 * Model.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

/**
 * Request para validar tarjeta
 */
class IsValidateCardRequest(
    url: String?,
    jsonObject: JSONObject?,
    listener: Response.Listener<JSONObject>?,
    errorListener: Response.ErrorListener?
) : JsonObjectRequest(Method.POST, url, jsonObject, listener, errorListener) {

    /**
     * A fresh map on each call picks up whatever Model.accesToken and Model.firmware hold when
     * Volley sends the request.
     */
    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Firmware"] = Model.firmware
        headers["Authorization"] = Model.accesToken
        return headers
    }
}
