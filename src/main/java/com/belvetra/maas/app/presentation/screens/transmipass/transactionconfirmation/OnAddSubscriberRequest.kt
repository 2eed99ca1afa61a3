/*
 * Sends the add-subscriber POST with the given JSON body; the paired response and error listeners
 * resume a coroutine with a Result<Boolean>.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

internal class OnAddSubscriberRequest(
    url: String,
    json: JSONObject,
    listener: OnAddSubscriberResponseListener,
    errorListener: OnAddSubscriberErrorListener
) : JsonObjectRequest(Request.Method.POST, url, json, listener, errorListener) {
    /**
     * These are the same four headers that the GET requests send, in a different order, which has
     * no effect in a hash map.
     */
    override fun getHeaders(): Map<String, String> = hashMapOf(
        "Content-Type" to "application/json",
        "Localization" to "Bogota",
        "Authorization" to Model.accesToken,
        "Firmware" to Model.firmware
    )
}
