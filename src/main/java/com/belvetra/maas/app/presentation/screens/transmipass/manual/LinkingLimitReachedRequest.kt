/*
 * Builds a body-less Volley GET whose JSON reply goes to LinkingLimitReachedResponseListener and
 * whose errors go to LinkingLimitReachedErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

internal class LinkingLimitReachedRequest(
    url: String,
    listener: LinkingLimitReachedResponseListener,
    errorListener: LinkingLimitReachedErrorListener
): JsonObjectRequest(Method.GET, url, null, listener, errorListener) {

    /**
     * The map is rebuilt on each call from Model, so the firmware and access token current at that
     * moment are sent.
     */
    override fun getHeaders(): MutableMap<String, String> {
        return hashMapOf(
            "Content-Type" to "application/json",
            "Localization" to "Bogota",
            "Firmware" to Model.firmware,
            "Authorization" to Model.accesToken
        )
    }
}
