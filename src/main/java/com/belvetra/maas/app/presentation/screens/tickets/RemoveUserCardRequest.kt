/*
 * Sends a POST whose JSON body is posted as given, with fixed content type and localization
 * headers plus headers taken from Model.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class RemoveUserCardRequest(
    url: String?,
    jsonRequest: JSONObject?,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    url,
    jsonRequest,
    listener,
    errorListener
) {
    /**
     * Model.accesToken and Model.firmware are read each time Volley asks for headers, so the
     * values current at send time are used, not those at construction.
     */
    override fun getHeaders(): Map<String, String> {
        val headers = hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Authorization" to  Model.accesToken,
            "Firmware" to Model.firmware
        )
        return headers
    }
}
