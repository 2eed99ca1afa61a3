/*
 * Holds the tickets screen state in a StateFlow and turns each network call into a suspend
 * function that returns a Result. Events go to handleEvent in a new viewModelScope coroutine, and
 * handleEvent gets this ViewModel so it can reach its members. Each request method builds a
 * listener pair around one continuation and queues a request on MySingleton's queue. The call
 * suspends until one of those listeners resumes it. onError turns any failed Result into an Error
 * state tied to the endpoint that failed.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.IsActiveCardResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class TicketsViewModel : ViewModel() {

    /**
     * The property is public to read but only this class can replace it. Outside code still
     * changes the value through the flow itself.
     */
    var state = MutableStateFlow(TicketsState())
        private set


    /**
     * Each event gets its own coroutine, so several events can run at the same time. All of them
     * are cancelled when the ViewModel is cleared.
     */
    fun onEvent(event: TicketsEvent) {
        viewModelScope.launch { handleEvent(event, this@TicketsViewModel) }
    }

    /**
     * The message falls back to "Error desconocido" when the Result holds no exception or the
     * exception has no message. For example, Result.failure(IOException("timeout")) gives
     * State.Error(endpoint, "timeout").
     */
    internal fun onError(
        result: Result<Any>,
        endpoint: Endpoint,
    ) {
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- $endpoint")
        // update applies the copy atomically, even if other coroutines update the state at the
        // same time. copy keeps the remaining TicketsState fields unchanged.
        state.update {
            it.copy(TicketsState.State.Error(
                endpoint, result.exceptionOrNull()?.message ?: "Error desconocido"
                ))
        }
    }


    /**
     * suspendCoroutine ignores cancellation while it waits. A continuation may be resumed only
     * once, so exactly one listener of each pair must resume it.
     */
    private suspend fun getProfileInformation(context: Context): Result<String> = suspendCoroutine { continuation ->
        val responseListener = ProfileResponseListener(context, continuation)
        val errorListener = ProfileErrorListener(continuation)

        val jsonObjectRequest = ProfileRequest(
            url = "https://api.transit.example/api/User/GetProfileInformation",
            listener = responseListener,
            errorListener = errorListener
        )
        // Nothing is sent until the request is queued. The suspended caller resumes only from a
        // listener callback.
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    private suspend fun subscriberTransMiPass(context: Context): Result<SubscriberResponse> = suspendCoroutine { continuation ->
        val responseListener = SubscriberResponseListener(continuation)
        val errorListener = SubscriberErrorListener(continuation)

        val jsonObjectRequest = SubscriberRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/GetSubscriber",
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    private suspend fun isActiveCard(context: Context): Result<IsActiveCardResponse> = suspendCoroutine { continuation ->
        val url = "https://api.transit.example/api/TransmipassSubscriber/IsActiveCard?documentType=01&documentId=" + Model.documento
        val responseListener = ActiveCardResponseListener(continuation)
        val errorListener = ActiveCardErrorListener(continuation)

        val jsonObjectRequest = ActiveCardRequest(
            url = url,
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    private suspend fun subscriberHasUserCard(context: Context): Result<Boolean> = suspendCoroutine { continuation ->
        val responseListener = HasUserCardResponseListener(continuation)
        val errorListener = HasUserCardErrorListener(continuation)

        val jsonObjectRequest = HasUserCardRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/SubscriberHasUserCard",
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * The body sets status true, ownerIsActive false and the given cardId.
     */
    private suspend fun updateSubscriberCard(context: Context, cardId: String): Result<Boolean> = suspendCoroutine { continuation ->
        val json = try {
            JSONObject().apply {
                put("status", true)
                put("cardId", cardId)
                put("ownerIsActive", false)
            }
        } catch (e: Exception) {
            // If building the JSON fails, the method returns before any request is queued. This
            // keeps the continuation resumed exactly once.
            continuation.resume(Result.failure(e))
            return@suspendCoroutine
        }

        Log.d("TAG", "updateSubscriberCard: json -> $json")
        val responseListener = UpdateCardResponseListener(continuation)
        val errorListener = UpdateCardErrorListener(continuation)

        val jsonObjectRequest = UpdateCardRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/UpdateSubscriber",
            jsonRequest = json,
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    private suspend fun onRemoveUserCard(context: Context, userId: Int, cardId: String): Result<Boolean> = suspendCoroutine { continuation ->
        val json = try {
            JSONObject().apply {
                put("userId", userId)
                put("cardId", cardId)
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
            return@suspendCoroutine
        }

        // Unlike most listeners here, the response listener also receives the context.
        val responseListener = RemoveCardResponseListener(context, continuation)
        val errorListener = RemoveCardErrorListener(continuation)

        val jsonObjectRequest = RemoveCardRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/RemoveUserCard",
            jsonRequest = json,
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * This is public, unlike the other request methods, so code outside the class can ask for the
     * last payment status directly.
     */
    suspend fun statusLastPaymentPSE(context: Context): Result<Int> = suspendCoroutine { continuation ->
        val responseListener = PaymentStatusResponseListener(continuation)
        val errorListener = PaymentStatusErrorListener(continuation)

        val jsonObjectRequest = PaymentStatusRequest(
            url = "https://api.transit.example/api/TransmipassPayment/GetStatusLastPayment",
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * This is cancellable, unlike the other calls, so cancelling the caller stops the wait. The
     * callback still must resume the continuation at most once.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        ApiMaas().fetchSesionAuth(RefreshTokenCallback(continuation))
    }

}
