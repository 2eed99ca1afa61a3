/*
 * Builds the authenticated POST that asks to keep searching for a journey. It sends
 * requestBodyJson as the body and routes the reply to KeepSearchingJourneyListener and
 * KeepSearchingJourneyErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class KeepSearchingJourneyRequest(
    url: String,
    requestBodyJson: JSONObject,
    listener: KeepSearchingJourneyListener<Any>,
    errorListener: KeepSearchingJourneyErrorListener
) : JsonObjectRequest(Method.POST, url, requestBodyJson, listener, errorListener) {

    /**
     * Rebuilt on every call, so the token and firmware current at send time go out.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }


}
