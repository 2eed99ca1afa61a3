/*
 * Volley GET request to a URL chosen by the caller. It parses the reply as a JSON object for the
 * listener or reports any failure to the error listener.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import com.android.volley.AuthFailureError
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ObtenerJsonTullaveRequest(url: String, listener: Response.Listener<JSONObject>, error: Response.ErrorListener) :
    JsonObjectRequest(Method.GET, url, null, listener, error) {

    @Throws(AuthFailureError::class)
    override fun getHeaders(): Map<String, String> {
        // A new map is built on each call. It carries only these two headers and no Authorization
        // header.
        val headers = HashMap<String, String>()
        headers["Localization"] = "Bogota"
        headers["Firmware"] = Model.firmware
        return headers
    }

}
