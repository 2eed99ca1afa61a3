/*
 * Builds a Volley POST request to a fixed card endpoint with no body, and hands the parsed JSON
 * reply or the error to the given listeners.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class MasterCardJsonRequest internal constructor(
    listener: Response.Listener<JSONObject?>?,
    errorListener: Response.ErrorListener?
) :
    JsonObjectRequest(
        Request.Method.POST,
        "https://api.backend-service.example/api/Card/GetMasterCard",
        null,
        listener,
        errorListener
    ) {
    /**
     * Builds a new header map on each call, so the authorization token and firmware are read from
     * Model when the request is sent.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params.set("Content-Type", "application/json")
        params.set("Localization", "Bogota")
        params.set("Authorization", Model.accesToken)
        params.set("Firmware", Model.firmware)
        return params
    }
}
