/*
 * Builds a GET JSON request with no body, whose reply goes to the S3 listeners that resume the
 * waiting coroutine.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.android.volley.Request.Method
import com.android.volley.toolbox.JsonObjectRequest

class CabifyS3Request(
    url: String,
    listener: CabifyS3ResponseListener,
    errorListener: CabifyS3ErrorListener,
) : JsonObjectRequest(Method.GET, url, null, listener, errorListener) {
    /**
     * Only Content-Type is sent. Unlike the cancel request, no token or firmware headers are
     * added.
     */
    override fun getHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        return headers
    }
}
