/*
 * Issues a Volley GET with no request body and routes the JSON reply and the error to the given
 * listeners. It sends the same header set as the other requests here.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

class OwnerJsonRequest internal constructor(
	url: String,
	responseListener: Response.Listener<JSONObject?>,
	errorListener: Response.ErrorListener
) : JsonObjectRequest(Request.Method.GET, url, null, responseListener, errorListener) {

	 /**
	  * Volley builds this map for each request, so Authorization holds whatever Model.accesToken
	  * contains when the request goes out.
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
