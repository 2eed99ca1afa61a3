/*
 * Builds the POST request that sends the given JSON body for card validation, with results going
 * to IsValidateCardResponseListener and IsValidateCardErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class IsValidateCardRequest internal constructor(url: String, body: JSONObject, listener: IsValidateCardResponseListener, errorListener: IsValidateCardErrorListener) : JsonObjectRequest(
    Request.Method.POST,
    url,
    body,
    listener,
    errorListener) {
    /**
     * Token and firmware are read from Model each time Volley requests the headers, not at
     * construction.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf("Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Firmware" to Model.firmware,
            "Authorization" to Model.accesToken)
    }
}
