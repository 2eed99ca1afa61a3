/*
 * Holds one screen status, defaulting to Nothing, among loading, error, limit-reached and success
 * cases.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import com.belvetra.maas.app.presentation.screens.transmipass.manual.Endpoint

data class AddCardTransMiPassState (
    val state: State = State.Nothing
) {
    sealed interface State {
        data object Nothing: State
        data object Loading: State
        /**
         * Endpoint is nullable, so an error may name none.
         */
        data class Error(val endpoint: Endpoint?, val message: String): State
        data object LimitReached: State
        data object Success: State
    }
}
