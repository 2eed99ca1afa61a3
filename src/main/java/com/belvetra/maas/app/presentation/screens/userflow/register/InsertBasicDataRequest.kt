/*
 * Volley POST that sends a caller-built JSON body to the basic-data endpoint and passes the JSON
 * reply or error to the given listeners.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class InsertBasicDataRequest(
    // A través de un objeto JSON
    body: JSONObject?,
    listener: Response.Listener<JSONObject>?,
    errorListener: Response.ErrorListener?
) : JsonObjectRequest(
    Request.Method.POST,
    "https://api.service.example/api/User/InsertBasicData",

    body,
    listener,
    errorListener
) {
    override fun getHeaders(): MutableMap<String, String> {
        // The headers are rebuilt on every call, so Authorization and Firmware carry Model's
        // values from the moment Volley asks for headers, not from the moment the request was
        // constructed.
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
