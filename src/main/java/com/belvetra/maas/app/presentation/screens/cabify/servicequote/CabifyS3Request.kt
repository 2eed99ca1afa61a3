/*
 * Volley GET request for a JSON object at a URL the caller supplies. It sends no body and replaces
 * the default headers with a single JSON Content-Type header.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote

import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import org.json.JSONObject

class CabifyS3Request(
    url: String, listener: Response.Listener<JSONObject>, errorListener: Response.ErrorListener
) : JsonObjectRequest(
    Method.GET, url, null, listener, errorListener
) {
    override fun getHeaders(): HashMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json"
        )
    }
}
