/*
 * Builds a body-less Volley GET whose JSON reply goes to SubscriberSubscriptionResponseListener
 * and whose errors go to SubscriberSubscriptionErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model

internal class SubscriberSubscriptionRequest(
    url: String,
    listener: SubscriberSubscriptionResponseListener,
    errorListener: SubscriberSubscriptionErrorListener
): JsonObjectRequest(Method.GET, url, null, listener, errorListener) {

    /**
     * Headers are rebuilt from Model on each call, so the current firmware and access token are
     * sent.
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
