/*
 * POSTs the payment JSON with Volley, sending replies to PaymentResponseListener and failures to
 * PaymentErrorListener.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import org.json.JSONObject

// ── Pago ──────────────────────────────────────────────────────────────────────

internal class PaymentJsonRequest(
    url: String,
    jsonPayment: JSONObject?,
    listener: PaymentResponseListener,
    errorListener: PaymentErrorListener
) : JsonObjectRequest(Method.POST, url, jsonPayment, listener, errorListener) {

    /**
     * Headers are built on each call, so Authorization and Firmware carry the Model values current
     * when Volley sends the request.
     */
    override fun getHeaders(): Map<String, String> = hashMapOf(
        "Content-Type"  to "application/json",
        "Localization"  to "Bogota",
        "Authorization" to Model.accesToken,
        "Firmware"      to Model.firmware,
    )
}
