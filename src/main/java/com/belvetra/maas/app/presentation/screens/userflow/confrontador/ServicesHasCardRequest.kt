/*
 * Volley POST request to a fixed card-check endpoint. It sends no JSON body and passes the JSON
 * object reply to the listener or any failure to the error listener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ServicesHasCardRequest(listener: Response.Listener<JSONObject>, error: Response.ErrorListener) :
    JsonObjectRequest(Method.POST, "https://api.transit.example/api/Card/HasCardDirect", null, listener, error) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): MutableMap<String, String>? {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        // The token is read from Model when Volley asks for headers, not when the request is
        // constructed. It is sent exactly as stored.
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }

}
