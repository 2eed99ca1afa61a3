/*
 * Creates a bodiless GET JsonObjectRequest for the subscriber balance, with response and error
 * handling supplied by the caller's listeners.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class SubscriberBalanceRequest(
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
     * Authorization carries Model.accesToken exactly as stored, with no prefix added here, and
     * values are reread from Model on every call.
     */
    override fun getHeaders(): Map<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware,
            "Localization" to "Bogota"
        )
    }

}
