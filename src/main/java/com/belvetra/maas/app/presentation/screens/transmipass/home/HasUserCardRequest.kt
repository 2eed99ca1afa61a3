/*
 * Defines a bodiless GET JsonObjectRequest for the has-user-card endpoint whose only customization
 * is its header set, while the URL and both listeners come from the caller.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class HasUserCardRequest(
    url: String,
    listener: Response.Listener<JSONObject>,
    errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * The map is rebuilt on each call from Model, so the token and firmware current at that moment
     * are sent, along with a fixed Localization value.
     */
    override fun getHeaders(): Map<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Authorization" to Model.accesToken,
            "Firmware" to Model.firmware,
            "Localization" to "Bogota"
        )
    }
}
