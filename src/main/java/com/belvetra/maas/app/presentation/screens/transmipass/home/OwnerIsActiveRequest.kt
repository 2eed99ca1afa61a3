/*
 * Builds the bodiless GET request for the owner-active check, attaching the same four headers used
 * by the other request classes in this package.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class OwnerIsActiveRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * Token and firmware are read from Model each time headers are requested, so a new
     * Model.accesToken applies to requests whose headers are built after the change.
     */
    override fun getHeaders(): Map<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Firmware" to Model.firmware,
            "Authorization" to Model.accesToken
        )
    }
}
