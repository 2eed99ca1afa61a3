/*
 * Sends an authenticated Volley POST with a JSON body to the parking delete-customer endpoint and
 * passes the parsed JSON reply or the error to the caller's listeners.
 */
package com.belvetra.maas.app.presentation.screens.parking.dialogs

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class DeleteCustomerRequest(body: JSONObject, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener) :
    JsonObjectRequest(Method.POST, "https://api.service.example/api/MTParking/DeleteCustomer", body, listener, errorListener) {

    /**
     * Volley calls this when it sends the request, so the token and firmware are read from Model
     * at that moment; the token goes in Authorization exactly as stored.
     */
    override fun getHeaders(): Map<String, String> {
        val params = HashMap<String, String>()
        val contentType = "application/json"
        val localization = "Bogota"

        params["Content-Type"] = contentType
        params["Localization"] = localization
        params["Authorization"] = Model.accesToken
        params["Firmware"] = Model.firmware

        return params
    }

}
