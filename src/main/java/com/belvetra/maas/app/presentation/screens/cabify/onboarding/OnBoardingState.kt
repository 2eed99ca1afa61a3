/*
 * Holds the onboarding screen state, which starts as Loading and then becomes Success with the
 * parsed benefits or Error with a message.
 */
package com.belvetra.maas.app.presentation.screens.cabify.onboarding

import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response

data class OnBoardingState(val state: OnBoardingState.State = OnBoardingState.State.Loading) {
    sealed interface State {
        data object Loading : State
        data class Success(val benefits: CabifyS3Response?) : State
        data class Error(val message: String) : State
    }
}
