/*
 * Holds the manual card-entry screen status as one sealed value, which starts as Nothing.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

data class AddCardManuallyTransMiPassState(
    val state: State = State.Nothing
) {

    sealed interface State {
        data object Nothing : State
        data object Loading : State
        /**
         * Endpoint is nullable, so an error may carry only a message.
         */
        data class Error(val endpoint: Endpoint?, val message: String) : State
        data object Success : State
        data object LimitReached : State
    }

}
