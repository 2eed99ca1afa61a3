/*
 * Drives the tickets screen state by chaining Volley requests, each wrapped in a suspending
 * function whose listener classes resume the coroutine. A LoadData event first checks a stored
 * pending-payment flag, then fetches the profile, the active card, the subscriber and whether the
 * subscriber has a user card. When the active card number differs from the subscriber's card id,
 * it updates the subscriber card, removes the old user-card link if one exists, and re-queries.
 * The first failing step stops the chain with an Error state tagged by an Endpoint value;
 * otherwise a Success state is built from the latest responses.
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
import com.belvetra.maas.app.presentation.screens.transmipass.utils.PendingPaymentPrefs

class TicketsViewModel : ViewModel() {

    /**
     * Only this class can replace the flow instance; every transition here goes through update,
     * which swaps in a whole new TicketsState copy.
     */
    var state = MutableStateFlow(TicketsState())
        private set


    /**
     * Each call starts its own coroutine, so repeated LoadData events are not merged and whichever
     * finishes last sets the final state.
     */
    fun onEvent(event: TicketsEvent) {
        viewModelScope.launch {
            when (event) {

                is TicketsEvent.LoadData -> {

                    // Loading is published before any stored or network read, so the screen shows
                    // progress for the whole chain.
                    state.update { it.copy(state = TicketsState.State.Loading) }

                    val isCardPending = PendingPaymentPrefs.get(event.context)

                    // A pending payment short-circuits everything else; no network request is made
                    // in that case.
                    if (isCardPending) {
                        state.update { it.copy(state = TicketsState.State.PendingPayment) }

                    } else {

                        val profileInformation =
                            this@TicketsViewModel.getProfileInformation(event.context)

                        val user = profileInformation.getOrNull()
                        // A failed profile request also lands here, because getOrNull returns
                        // null, so it never reaches onError. The literal text "null" is treated
                        // the same as a missing value.
                        if (user.isNullOrEmpty() || user=="null") {
                            // No profile available: show an empty success state
                            state.update {
                                it.copy(
                                    state = TicketsState.State.Success(
                                        isCardActive = false,
                                        isSubscriberActive = false,
                                        hasSubscriberCard = false,
                                        cardId = "",
                                    )
                                )
                            }
                        } else {
                            // The three lookups run one after another, in this order, each
                            // awaiting its own response; the first failure publishes Error with
                            // that step's endpoint and ends the coroutine.
                            val activeCardResult = isActiveCard(event.context)
                            if (activeCardResult.isFailure) {

                                onError(activeCardResult, Endpoint.ACTIVE_CARD)
                                return@launch
                            }

                            // Declared var because it is fetched again after a card update, so the
                            // final cardId reflects the server's new value.
                            var responseSubscriber = subscriberTransMiPass(event.context)

                            if (responseSubscriber.isFailure) {
                                onError(responseSubscriber, Endpoint.SUBSCRIBER_ENABLED)
                                return@launch
                            }
                            // Declared var because it is queried again after a removal, so
                            // hasSubscriberCard reflects the state after removal.
                            var hasUserCardResult = subscriberHasUserCard(event.context)
                            if (hasUserCardResult.isFailure) {
                                onError(
                                    hasUserCardResult,
                                    Endpoint.SUBSCRIBER_HAS_USER_CARD
                                )
                                return@launch
                            }
                            val activeCardNumber = activeCardResult.getOrNull()
                            Log.d("TAG", "onEvent: activeCardNumber -> $activeCardNumber")
                            val rslActiveCard = activeCardNumber?.cardNumber
                            // Reconciliation happens only when the server reports a non-blank
                            // active card number; otherwise the first responses are used as they
                            // are.
                            if (!rslActiveCard.isNullOrBlank()) {
                                val cardNumber = rslActiveCard.trim()
                                // Both sides are trimmed before comparing. For example, active "
                                // 123 " and subscriber "123" become equal and skip the update,
                                // while "123" and "456" trigger it; a missing subscriber gives ""
                                // and also triggers it.
                                val cardId = (responseSubscriber.getOrNull()?.cardId ?: "").trim()
                                val idPK = responseSubscriber.getOrNull()?.idPK
                                if (cardNumber.isNotEmpty() && cardNumber != cardId) {
                                    // The update posts status true, the new card number and
                                    // ownerIsActive false. A failure here is tagged ACTIVE_CARD.
                                    val updateCardResult =
                                        this@TicketsViewModel.updateSubscriberCard(event.context, cardNumber)
                                    if (updateCardResult.isFailure) {
                                        onError(updateCardResult, Endpoint.ACTIVE_CARD)
                                        return@launch
                                    }
                                    // Removal uses cardId captured before the update, i.e. the
                                    // subscriber's old card, and idPK as the user id; a null idPK
                                    // sends 0.
                                    if (hasUserCardResult.getOrNull() == true) {
                                        val removeUserCardResult =
                                            onRemoveUserCard(
                                                event.context,
                                                idPK?.toInt() ?: 0,
                                                cardId
                                            )
                                        // A removal failure is reported under SUBSCRIBER_ENABLED,
                                        // so the error state does not distinguish it from a
                                        // subscriber lookup failure.
                                        if (removeUserCardResult.isFailure) {
                                            onError(
                                                removeUserCardResult,
                                                Endpoint.SUBSCRIBER_ENABLED
                                            )
                                            return@launch
                                        }
                                        hasUserCardResult = subscriberHasUserCard(event.context)
                                        if (hasUserCardResult.isFailure) {
                                            onError(
                                                hasUserCardResult,
                                                Endpoint.SUBSCRIBER_HAS_USER_CARD
                                            )
                                            return@launch
                                        }
                                    }
                                    responseSubscriber = subscriberTransMiPass(event.context)
                                    if (responseSubscriber.isFailure) {
                                        onError(responseSubscriber, Endpoint.SUBSCRIBER_ENABLED)
                                        return@launch
                                    }
                                }
                            }
                            // A missing subscriber yields an empty card id rather than null.
                            val subscriberCardId = responseSubscriber.getOrNull()?.cardId.orEmpty()
                            state.update {
                                it.copy(
                                    state = TicketsState.State.Success(
                                        isCardActive = activeCardNumber != null && activeCardNumber.isActiveCard(),
                                        isSubscriberActive = responseSubscriber.getOrNull()?.isActive()
                                            ?: false,
                                        hasSubscriberCard = hasUserCardResult.getOrNull() ?: false,
                                        cardId = subscriberCardId
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Result is covariant, so any Result type can be passed here. Only its exception message is
     * used, with "Error desconocido" when there is no exception or no message.
     */
    internal fun onError(
        result: Result<Any?>,
        endpoint: Endpoint,
    ) {
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- $endpoint")
        state.update {
            it.copy(TicketsState.State.Error(
                endpoint, result.exceptionOrNull()?.message ?: "Error desconocido"
                ))
        }
    }


    /**
     * The coroutine stays suspended until one of the two listeners resumes it. suspendCoroutine
     * does not react to cancellation, so clearing the ViewModel does not abort a request already
     * waiting.
     */
    private suspend fun getProfileInformation(context: Context): Result<String> = suspendCoroutine { continuation ->
        val responseListener = TicketsProfileResponseListener(context, continuation)
        val errorListener = TicketsProfileErrorListener(continuation)

        val jsonObjectRequest = TicketsProfileRequest(
            url = "https://api.transit.example/api/User/GetProfileInformation",
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    private suspend fun subscriberTransMiPass(context: Context): Result<SubscriberResponse> = suspendCoroutine { continuation ->
        val responseListener = SubscriberTransMiPassListener(continuation)
        val errorListener = SubscriberTransMiPassErrorListener(continuation)

        val jsonObjectRequest = SubscriberTransMiPassRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/GetSubscriber",
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * documentType is fixed to "01", and Model.documento is read at call time and appended to the
     * query string as is.
     */
    private suspend fun isActiveCard(context: Context): Result<IsActiveCardResponse?> = suspendCoroutine { continuation ->
        val url = "https://api.transit.example/api/TransmipassSubscriber/IsActiveCard?documentType=01&documentId=" + Model.documento
        val responseListener = TicketsActiveCardResponseListener(continuation)
        val errorListener = TicketsActiveCardErrorListener(continuation)

        val jsonObjectRequest = TicketsActiveCardRequest(
            url = url,
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    private suspend fun subscriberHasUserCard(context: Context): Result<Boolean> = suspendCoroutine { continuation ->
        val responseListener = SubscriberHasUserCardListener(continuation)
        val errorListener = SubscriberHasUserCardErrorListener(continuation)

        val jsonObjectRequest = SubscriberHasUserCardRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/SubscriberHasUserCard",
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * If building the body throws, the continuation is resumed with the failure and the function
     * returns before queuing, so no listener can resume it a second time.
     */
    private suspend fun updateSubscriberCard(context: Context, cardId: String): Result<Boolean> = suspendCoroutine { continuation ->
        val json = try {
            JSONObject().apply {
                put("status", true)
                put("cardId", cardId)
                put("ownerIsActive", false)
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
            return@suspendCoroutine
        }

        Log.d("TAG", "updateSubscriberCard: json -> $json")
        val responseListener = SubscriberCardUpdateListener(continuation)
        val errorListener = SubscriberCardUpdateErrorListener(continuation)

        val jsonObjectRequest = UpdateSubscriberCardRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/UpdateSubscriber",
            body = json,
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * The success listener receives the context because it records an analytics event on a 200
     * response.
     */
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

        val responseListener = RemoveUserCardListener(context, continuation)
        val errorListener = RemoveUserCardErrorListener(continuation)

        val jsonObjectRequest = RemoveUserCardRequest(
            url = "https://api.transit.example/api/TransmipassSubscriber/RemoveUserCard",
            jsonRequest = json,
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Same pattern as the private lookups; the listener decides the Int it resumes with.
     */
    suspend fun statusLastPaymentPSE(context: Context): Result<Int> = suspendCoroutine { continuation ->
        val responseListener = StatusLastPaymentPseListener(continuation)
        val errorListener = StatusLastPaymentPseErrorListener(continuation)

        val jsonObjectRequest = StatusLastPaymentPseRequest(
            url = "https://api.transit.example/api/TransmipassPayment/GetStatusLastPayment",
            listener = responseListener,
            errorListener = errorListener
        )
        MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
    }

    /**
     * Unlike the other calls, this one is cancellable: cancelling the caller resumes it with a
     * CancellationException instead of waiting for the callback. A new ApiMaas instance is created
     * on every call.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        ApiMaas().fetchSesionAuth(RefreshTokenCallback(continuation))
    }

}
