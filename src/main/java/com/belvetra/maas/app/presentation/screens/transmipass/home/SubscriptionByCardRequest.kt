/*
 * Declares the bodiless GET request for looking up a subscription by card. It differs from the
 * other request classes here only in accepting a listener typed for nullable JSONObject results.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class SubscriptionByCardRequest(
    url: String,
    listener: Response.Listener<JSONObject?>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * Entry order in the literal does not matter because a HashMap is returned, and token and
     * firmware are read from Model on each call.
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
