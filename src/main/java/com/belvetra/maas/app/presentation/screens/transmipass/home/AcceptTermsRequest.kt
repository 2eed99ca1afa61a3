/*
 * POSTs a JSON body to accept terms, attaching session headers taken from Model.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

/**
 * Request para aceptar términos y condiciones
 */
class AcceptTermsRequest(
    url: String?,
    jsonObject: JSONObject?,
    listener: Response.Listener<JSONObject>?,
    errorListener: Response.ErrorListener?
) : JsonObjectRequest(Method.POST, url, jsonObject, listener, errorListener) {

    /**
     * The map is rebuilt on each call, so the current Model.accesToken and Model.firmware values
     * are sent; the token goes into Authorization as stored, with no scheme prefix added here.
     */
    override fun getHeaders(): Map<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
