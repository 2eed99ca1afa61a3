/*
 * Issues a Volley GET without a body for subscriber data and passes the JSON reply or the error to
 * the given listeners.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class SubscriberJsonRequest internal constructor(
	url: String,
	responseListener: Response.Listener<JSONObject?>,
	errorListener: Response.ErrorListener
) : JsonObjectRequest(Request.Method.GET, url, null, responseListener, errorListener) {
	/**
	 * The map is built fresh on each call, so the token from Model is current when Volley sends
	 * the request. The insertion order differs from the other requests, but HashMap keeps no
	 * order.
	 */
	override fun getHeaders(): Map<String, String> {
		val headers: MutableMap<String, String> = HashMap()
		headers["Content-Type"] = "application/json"
		headers["Authorization"] = Model.accesToken
		headers["Firmware"] = Model.firmware
		headers["Localization"] = "Bogota"
		return headers
	}
}
