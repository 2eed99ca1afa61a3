/*
 * Builds the POST request that adds a card use with the given JSON body, wired to
 * OnAddUseCardResponseListener. Unlike the other requests here, it accepts any Volley
 * ErrorListener rather than a dedicated one.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class OnAddUseCardRequest internal constructor(
    url: String,
    body: JSONObject,
    listener: OnAddUseCardResponseListener,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.POST,
    url,
    body,
    listener,
    errorListener
) {
    /**
     * Token and firmware are read from Model whenever Volley asks for headers.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Firmware" to Model.firmware,
            "Authorization" to Model.accesToken
        )
    }
}
