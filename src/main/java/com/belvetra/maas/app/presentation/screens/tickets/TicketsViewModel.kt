package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.belvetra.maas.app.presentation.screens.transmipass.utils.PendingPaymentPrefs
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class TicketsViewModel : BaseViewModel<TicketsEvent, TicketsState>() {
    override fun setInitialState(): TicketsState {
        return TicketsState(state = TicketsState.State.Loading)
    }

    /**
     * Each event starts its own coroutine, so two LoadData events run independently and both write
     * to the same state.
     */
    fun onEvent(event: TicketsEvent) {
        viewModelScope.launch {
            when (event) {

                is TicketsEvent.LoadData -> {

                    // Reset on every load so a previous result is not shown while data is fetched.
                    state.update { it.copy(state = TicketsState.State.Loading) }

                    // A pending card payment skips every network call and shows only the
                    // PendingPayment state.
                    val isCardPending = PendingPaymentPrefs.get(event.context)

                    if (isCardPending) {
                        state.update { it.copy(state = TicketsState.State.PendingPayment) }

                    } else {

                        val profileInformation =
                            this@TicketsViewModel.getProfileInformation(event.context)

                        val user = profileInformation.getOrNull()
                        // A stored profile of the literal text "null" is treated the same as no
                        // profile.
                        if (user.isNullOrEmpty() || user=="null") {
                            // No profile available: show an empty success state
                            state.update {
                                it.copy(
                                    state = TicketsState.State.Success(
                                        isActiveCard = false,
                                        showTransmiTrade = false,
                                        showTransmiPass = false,
                                        cardId = "",
                                        isVisaCard = false
                                    )
                                )
                            }
                        } else {
                            // The three lookups run in order; the first failure is passed to
                            // onError and the load stops without emitting Success.
                            val activeCardResult = isActiveCard(event.context)
                            if (activeCardResult.isFailure) {

                                onError(activeCardResult, Endpoint.ACTIVE_CARD)
                                return@launch
                            }

                            var responseSubscriber = subscriberTransMiPass(event.context)

                            if (responseSubscriber.isFailure) {
                                onError(responseSubscriber, Endpoint.SUBSCRIBER_ENABLED)
                                return@launch
                            }
                            var errorCardSubscriber = subscriberHasUserCard(event.context)
                            if (errorCardSubscriber.isFailure) {
                                onError(
                                    errorCardSubscriber,
                                    Endpoint.SUBSCRIBER_HAS_USER_CARD
                                )
                                return@launch
                            }
                            val activeCardNumber = activeCardResult.getOrNull()
                            Log.d("TAG", "onEvent: activeCardNumber -> $activeCardNumber")
                            val rslActiveCard = activeCardNumber?.cardNumber
                            // A null or blank active card number skips re-linking, and Success
                            // uses the first responses.
                            if (!rslActiveCard.isNullOrBlank()) {
                                val cardNumber = rslActiveCard.trim()
                                val cardId = (responseSubscriber.getOrNull()?.cardId ?: "").trim()
                                val idPK = responseSubscriber.getOrNull()?.idPK
                                // Re-linking happens only when the trimmed active card differs
                                // from the subscriber's trimmed cardId, e.g. " 1234 " against
                                // "1234" needs no update.
                                if (cardNumber.isNotEmpty() && cardNumber != cardId) {
                                    val updateCardResult =
                                        this@TicketsViewModel.updateSubscriberCard(event.context, cardNumber)
                                    if (updateCardResult.isFailure) {
                                        onError(updateCardResult, Endpoint.ACTIVE_CARD)
                                        return@launch
                                    }
                                    // cardId and idPK still hold the previous card here, so the
                                    // old link is removed after the new card is set; a missing
                                    // idPK becomes 0.
                                    if (errorCardSubscriber.getOrNull() == true) {
                                        val removeUserCardResult =
                                            onRemoveUserCard(
                                                event.context,
                                                idPK?.toInt() ?: 0,
                                                cardId
                                            )
                                        if (removeUserCardResult.isFailure) {
                                            onError(
                                                removeUserCardResult,
                                                Endpoint.SUBSCRIBER_ENABLED
                                            )
                                            return@launch
                                        }
                                        // Re-queried so showTransmiPass reflects the state after
                                        // the removal.
                                        errorCardSubscriber = subscriberHasUserCard(event.context)
                                        if (errorCardSubscriber.isFailure) {
                                            onError(
                                                errorCardSubscriber,
                                                Endpoint.SUBSCRIBER_HAS_USER_CARD
                                            )
                                            return@launch
                                        }
                                    }
                                    // Re-fetched so the Success state shows the newly linked
                                    // cardId and active flag.
                                    responseSubscriber = subscriberTransMiPass(event.context)
                                    if (responseSubscriber.isFailure) {
                                        onError(responseSubscriber, Endpoint.SUBSCRIBER_ENABLED)
                                        return@launch
                                    }
                                }
                            }
                            // Empty when the subscriber response holds no card.
                            val resSubscriber = responseSubscriber.getOrNull()?.cardId.orEmpty()
                            state.update {
                                it.copy(
                                    state = TicketsState.State.Success(
                                        isActiveCard = activeCardNumber != null && activeCardNumber.isActiveCard(),
                                        showTransmiTrade = responseSubscriber.getOrNull()?.isActive()
                                            ?: false,
                                        showTransmiPass = errorCardSubscriber.getOrNull() ?: false,
                                        cardId = resSubscriber
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
