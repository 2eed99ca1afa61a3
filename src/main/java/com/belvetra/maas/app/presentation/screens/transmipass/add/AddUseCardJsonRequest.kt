/*
 * Sends a JSON object by POST through Volley and hands the JSON reply or the error to the supplied
 * listeners. Each attempt carries fixed headers plus the session headers.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class AddUseCardJsonRequest internal constructor(
	url: String,
	jsonObject: JSONObject,
	responseListener: Response.Listener<JSONObject?>,
	errorListener: Response.ErrorListener
) : JsonObjectRequest(Request.Method.POST, url, jsonObject, responseListener, errorListener) {
	/**
	 * Volley calls this when it performs the request, so the firmware and token come from Model at
	 * send time, not at construction. A new map is built on every call.
	 */
	override fun getHeaders(): Map<String, String> {
		val headers: MutableMap<String, String> = HashMap()
		headers["Content-Type"] = "application/json"
		headers["Localization"] = "Bogota"
		headers["Firmware"] = Model.firmware

		headers["Authorization"] = Model.accesToken

		return headers
	}
}
