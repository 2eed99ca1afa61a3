/*
 * Sends a favorite place to the backend as a Volley JSON POST. The caller builds the body; this
 * class fixes the method and endpoint and adds the headers. The auth and firmware headers are read
 * from Model.
 */
package com.belvetra.maas.app.presentation.screens.planning.dialogs

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class AgregarFavoritoJsonRequest(
    params: JSONObject,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.POST,
    "https://api.favoritos.example/api/RoutePlanner/CreateCustomerFavoritePlace",
    params,
    listener,
    errorListener
) {

    /**
     * Volley asks for headers when it prepares the request, so the token and firmware sent are the
     * values Model holds at that moment.
     */
    override fun getHeaders(): MutableMap<String, String> {
        val headers: MutableMap<String, String> = HashMap()
        headers["Content-Type"] = "application/json"
        headers["Localization"] = "Bogota"
        headers["Authorization"] = Model.accesToken
        headers["Firmware"] = Model.firmware
        return headers
    }
}
