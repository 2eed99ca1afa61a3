/*
 * Wraps screen state as one of three cases (Loading, Success or Error), starting at Loading when
 * built without arguments.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.waiting

import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse

data class WaitingTransMiPassState(val state: State = State.Loading) {
    sealed interface State {
        data object Loading : State
        /**
         * The response may be null even on Success, so readers must check it.
         */
        data class Success(
            val subscriptionTransMiPassResponse: SubscriberSubscriptionResponse?
        ) : State

        data class Error(val message: String) : State

    }
}
