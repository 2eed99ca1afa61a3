/*
 * Defines a GET JSON request with no body, whose replies go to the minimum-days listeners that
 * resume a suspended coroutine.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.toolbox.JsonObjectRequest

internal class MinimumDaysRequest(
    url: String,
    listener: MinimumDaysResponseListener,
    errorListener: MinimumDaysErrorListener
): JsonObjectRequest(
    com.android.volley.Request.Method.GET,
    url,
    null,
    listener,
    errorListener
) {
    /**
     * Only a content-type header is sent, with no authorization header.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf("Content-Type" to "application/json")
    }
}
