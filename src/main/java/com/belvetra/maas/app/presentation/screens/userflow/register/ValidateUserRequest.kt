/*
 * Volley POST that sends a JSON body to the user-validation endpoint and authorizes with a token
 * the caller passes in, not the one held in Model.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class ValidateUserRequest(
    // A través de un objeto JSON
    body: JSONObject,
    // Con access token como header para llamado
    private val accesToken: String,
    listener: Response.Listener<JSONObject>?,
    errorListener: Response.ErrorListener?
) : JsonObjectRequest(
    Request.Method.POST,
    "https://api.service.example/api/User/ValidateUser",
    body,
    listener,
    errorListener
) {

    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        // The constructor token is used, so validation works even with a token that is not yet
        // stored in Model; Firmware still comes from Model.
        headers["Authorization"] = accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
