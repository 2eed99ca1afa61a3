/*
 * Holds the onboarding screen's single UI state, which starts as Loading and moves to Error or
 * Success. Success may carry plans, benefits, both or neither.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.onboarding

import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response

data class OnboardingTransMiPassState(
    val state: State = State.Loading
) {
    sealed interface State {
        data object Loading : State

        /**
         * endpoint is nullable, so an error need not point to a particular request.
         */
        data class Error(val endpoint: Endpoint?, val message: String) : State

        /**
         * totalCount stays null unless the caller supplies it.
         */
        data class Success(
            val plans: List<PlanResponse.Plan>?,
            val benefits: List<TransMiPassS3Response.Benefit>?,
            val totalCount: Int? = null
        ) : State
    }
}
