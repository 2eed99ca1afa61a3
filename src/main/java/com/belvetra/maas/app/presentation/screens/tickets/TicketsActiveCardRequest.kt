/*
 * GET request asking whether the user has an active card; the caller supplies the URL and both
 * listeners.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

// Petición GET para validar si el usuario tiene tarjetas activas
class TicketsActiveCardRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET, url, null, listener, errorListener
) {
    /**
     * Token and firmware are read from Model each time Volley asks for headers, so later changes
     * apply to the next request.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware,
            "Localization" to "Bogota"
        )
    }
}
