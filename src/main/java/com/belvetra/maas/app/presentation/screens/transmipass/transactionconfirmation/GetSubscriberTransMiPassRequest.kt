/*
 * Builds the authenticated GET for the subscriber lookup; Volley parses the reply as JSON and
 * passes it to the response or error listener, and each of them resumes a waiting coroutine.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

internal class GetSubscriberTransMiPassRequest(
    url: String,
    listener: GetSubscriberTransMiPassResponseListener,
    errorListener: GetSubscriberTransMiPassErrorListener
) : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
    /**
     * Authorization and Firmware are read from Model whenever Volley asks for the headers, not
     * when the request is built.
     */
    override fun getHeaders(): Map<String, String> = hashMapOf(
        "Content-Type" to "application/json",
        "Authorization" to Model.accesToken,
        "Firmware" to Model.firmware,
        "Localization" to "Bogota",
    )
}
