/*
 * Volley POST with no body to the profile-information endpoint: the caller supplies only the
 * listeners, and the user's identity travels in headers built from Model.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

import org.json.JSONObject

class ProfileInformationRequest(
    listener: Response.Listener<JSONObject>?,
    errorListener: Response.ErrorListener?
) : JsonObjectRequest(
    Request.Method.POST,
    "https://api.service.example/api/User/GetProfileInformation",
    null,
    listener,
    errorListener
) {

    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        // Model.accesToken is read when Volley builds the headers, and since the request has no
        // body, this header is the only thing that identifies the user.
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
