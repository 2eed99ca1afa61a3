/*
 * Builds a PUT JsonObjectRequest that sends the given JSON body to the card update endpoint. Its
 * public constructor accepts any Volley listener and error listener. Each call sends a JSON
 * content type, the stored access token, the firmware value and a fixed Bogota location header.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

/**
 * Request for update subscriber card
 */
class UpdateSubscriberCardRequest(
    url: String,
    body: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.PUT,
    url,
    body,
    listener,
    errorListener
) {
    @Override
    override fun getHeaders(): Map<String, String> {
        // The header map is created new on each call, so the Authorization value is whatever
        // Model.accesToken holds when Volley asks for headers.
        val headers = HashMap<String, String>()

        headers.put("Content-Type", "application/json")
        headers.put("Authorization", Model.accesToken)
        headers.put("Firmware", Model.firmware)
        headers.put("Localization", "Bogota")

        return headers
    }
}
