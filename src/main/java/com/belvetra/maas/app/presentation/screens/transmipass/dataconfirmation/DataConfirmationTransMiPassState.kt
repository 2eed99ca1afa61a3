/*
 * Holds one sealed State for the screen, starting at Loading. Error carries a message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation

import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TermsAndConditionsResponse

data class DataConfirmationTransMiPassState(
        val state: State = State.Loading
) {
    sealed interface State {
        data object Loading : State
        data class Error(val message: String) : State
        /**
         * Both fields may be null, meaning not yet known.
         */
        data class Success(
                val termsAndConditions: TermsAndConditionsResponse? = null,
                val isEligible: Boolean? = null,
        ) : State
    }
}
