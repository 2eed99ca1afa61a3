/*
 * Wraps one value of a closed set of five states, starting at Nothing; only SuccessPSE carries an
 * id and only Error a message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionwaiting

data class TransactionWaitingState(
    val state: State = State.Nothing
) {
    sealed interface State {
        data object Nothing : State
        data object PendingPSE : State
        data object FailedPSE : State
        data class SuccessPSE(val id: String) : State
        data class Error(val message: String) : State
    }
}
