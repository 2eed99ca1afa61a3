/*
 * Holds the tickets screen as one sealed value: Nothing by default, then Loading, PendingPayment,
 * Success with card and subscriber flags, or Error.
 */
package com.belvetra.maas.app.presentation.screens.tickets

data class TicketsState(
    val state: State = State.Nothing
) {
    sealed interface State {
        data object Nothing : State
        data object Loading : State
        data object PendingPayment : State

        data class Success(
            val isCardActive: Boolean,
            val isSubscriberActive: Boolean,
            val hasSubscriberCard: Boolean,
            val cardId: String,
            val mustPickUpCard: Boolean = false,
        ) : State

        /**
         * The endpoint is nullable, so an Error can carry only a message without naming which
         * check failed.
         */
        data class Error(
            val endpoint: Endpoint?,
            val message: String,
        ) : State
    }
}
