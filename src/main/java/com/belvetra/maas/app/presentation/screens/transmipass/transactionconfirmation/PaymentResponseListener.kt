/*
 * Converts a payment reply into a Result for the suspended caller and picks the parsing by the
 * payment method's franchise. PSE replies yield a payment link string. Other methods yield a
 * transaction id parsed from the whole body. A null reply makes the !! throw, and the outer catch
 * turns that, like any other thrown exception, into a failure.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.FRANQUICIA
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PaymentTransMiPassCardResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class PaymentResponseListener(
    private val method: InformacionMetodoPago,
    private val continuation: Continuation<Result<String?>>
) : Response.Listener<JSONObject?> {
    override fun onResponse(response: JSONObject?) {
        try {
            if (method.franquiciaEnum == FRANQUICIA.PSE) {
                // Respuesta PSE: el enlace de pago viene en Data.PaymentLink
                val data = response!!.optJSONObject("Data")
                var paymentLink = ""
                if (data != null) {
                    paymentLink = data.optString("PaymentLink", null) ?: ""
                }
                // An empty link means Data was missing or had no PaymentLink, so the reply is read
                // as an error instead.
                if (paymentLink.isNotEmpty()) {
                    continuation.resume(Result.success(paymentLink))
                } else {
                    try {
                        // getString throws when the top-level Error key is absent, which the inner
                        // catch reports as a missing link. A message containing "pago pendiente"
                        // in any case, for example "Pago Pendiente", becomes "trx rechazada".
                        val errorRaw = response.getString("Error")
                        if (errorRaw.contains("pago pendiente", ignoreCase = true)) {
                            continuation.resume(Result.failure(NullPointerException("trx rechazada")))
                        } else {
                            continuation.resume(Result.failure(NullPointerException("Error desconocido")))
                        }
                    } catch (e: Exception) {
                        continuation.resume(Result.failure(NullPointerException("PaymentLink ausente en respuesta PSE")))
                    }
                }
            } else {
                // Flujo tarjeta → id de transacción
                val paymentResult = PaymentTransMiPassCardResponse.fromJson(response!!.toString())
                val transactionId = paymentResult?.id
                // A missing id still resumes with success(null), so callers must tell this apart
                // from a failure.
                if (transactionId != null) {
                    continuation.resume(Result.success(transactionId))
                } else {
                    continuation.resume(Result.success(null))
                }
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
