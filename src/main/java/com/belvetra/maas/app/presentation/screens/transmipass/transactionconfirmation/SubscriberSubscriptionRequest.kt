/*
 * Builds a GET request with no body whose JSON reply goes to
 * SubscriberSubscriptionResponseListener. It sends the same four headers as the accept-terms POST,
 * with token and firmware read from Model each time Volley asks.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

internal class SubscriberSubscriptionRequest(
    url: String,
    listener: SubscriberSubscriptionResponseListener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * The return type is HashMap rather than Map, which Kotlin accepts as a narrower override of
     * getHeaders.
     */
    override fun getHeaders(): HashMap<String, String> = hashMapOf(
        "Content-Type" to "application/json",
        "Localization" to "Bogota",
        "Authorization" to Model.accesToken,
        "Firmware" to Model.firmware
    )
}
