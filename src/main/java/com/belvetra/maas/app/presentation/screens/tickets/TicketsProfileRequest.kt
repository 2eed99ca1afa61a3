/*
 * POST request for the user's profile with a null body, so only the URL and headers carry data.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

// Petición POST para obtener la información del perfil del usuario
class TicketsProfileRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.POST, url, null, listener, errorListener
) {
    /**
     * Same four headers as the active-card request; token and firmware come from Model at the
     * moment Volley builds the request headers.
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
