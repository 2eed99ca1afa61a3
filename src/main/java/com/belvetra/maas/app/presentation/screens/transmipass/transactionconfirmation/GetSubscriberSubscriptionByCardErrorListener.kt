package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

// --- Listener de error ---
internal class GetSubscriberSubscriptionByCardErrorListener(
    private val continuation: Continuation<SubscriberSubscriptionResponse>
) : Response.ErrorListener {
    /**
     * Every Volley error resumes normally with an all-null response. A
     * failure therefore reaches the caller as an empty subscription, not as an exception.
     */
    override fun onErrorResponse(error: VolleyError) {
        // ⚠️ No lanzar excepción, solo reanudar con una respuesta vacía
        continuation.resume(
            SubscriberSubscriptionResponse(
                subscriptions = null,
                lastSubscriptions = null,
                nextSubscription = null,
                statusRequest = null,
                httpCode = null,
                httpMessage = null,
                moreInformation = null,
                objJson = null
            )
        )
    }
}
