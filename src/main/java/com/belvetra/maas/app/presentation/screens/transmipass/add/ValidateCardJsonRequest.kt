/*
 * Sends the given JSON object by Volley POST for card validation and delivers the reply or the
 * error to the supplied listeners. It carries the same content type, localization, firmware and
 * token headers as the other requests.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class ValidateCardJsonRequest internal constructor(
	url: String,
	jsonObject: JSONObject,
	responseListener: Response.Listener<JSONObject?>,
	errorListener: Response.ErrorListener
) : JsonObjectRequest(Request.Method.POST, url, jsonObject, responseListener, errorListener) {

	/**
	 * Volley asks for headers when it performs the request, so the Model values are read then, not
	 * when the request object is created.
	 */
	override fun getHeaders(): Map<String, String> {
		val params: MutableMap<String, String> = HashMap()
		params["Content-Type"] = "application/json"
		params["Localization"] = "Bogota"
		params["Firmware"] = Model.firmware
		params["Authorization"] = Model.accesToken
		return params
	}
}
