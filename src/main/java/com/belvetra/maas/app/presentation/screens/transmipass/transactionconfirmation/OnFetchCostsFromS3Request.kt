/*
 * Builds a GET for a JSON costs document and hands the reply to S3ResponseListener or
 * S3ErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest

internal class OnFetchCostsFromS3Request(
    url: String,
    listener: S3ResponseListener,
    errorListener: S3ErrorListener
) : JsonObjectRequest(Request.Method.GET, url, null, listener, errorListener) {
    /**
     * Only Content-Type is sent; unlike the other requests there is no Authorization, Firmware or
     * Localization header.
     */
    override fun getHeaders(): Map<String, String> = hashMapOf(
        "Content-Type" to "application/json"
    )
}
