/*
 * Builds the POST request that carries the card-removal body and routes Volley's callbacks to the
 * listeners that resume the removal coroutine.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

internal class RemoveUserCardRequest(
    url: String,
    body: JSONObject,
    listener: RemoveUserCardResponseListener,
    errorListener: RemoveUserCardErrorListener
): JsonObjectRequest(
    com.android.volley.Request.Method.POST,
    url,
    body,
    listener,
    errorListener
) {
    /**
     * Volley asks for headers when it sends the request, so the token and firmware in Model at
     * send time are used, not those at construction.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware
        )
    }
}
