/*
 * Builds a Volley PUT that sends jsonRequest as its body, passing the reply to
 * UpdateSubscriberResponseListener and errors to UpdateSubscriberErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

internal class UpdateSubscriberRequest(
    url: String,
    jsonRequest: JSONObject,
    listener: UpdateSubscriberResponseListener,
    errorListener: UpdateSubscriberErrorListener
): JsonObjectRequest(Method.PUT, url, jsonRequest, listener, errorListener) {

    /**
     * Rebuilt from Model on each call, so the firmware and access token current at send time are
     * used.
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
