/*
 * Wraps one sealed State value in an immutable data class, so a consumer can branch exhaustively
 * over loading, error, card removal, terms acceptance and loaded cases, and replace the whole
 * state with copy.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.belvetra.maas.app.presentation.screens.transmipass.data.model.CardData
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.HasUserCardResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberBalanceResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriptionTransMiPassResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TermsAndConditionsResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response

/**
 * Defaults to Loading, so an instance built without arguments starts in the loading case.
 */
data class TransMiPassState(
    val state: State = State.Loading
) {
    sealed interface State {
        data object Loading : State
        /**
         * Endpoint is nullable, so an error can carry only a message without naming an Endpoint.
         */
        data class Error(
            val endpoint: Endpoint?,
            val message: String
        ) : State

        data object RemoveUserCard : State

        data class TermsAccepted(val redirect: Boolean) : State

        /**
         * Each response field is nullable and can be absent independently; only subscriptionToShow
         * has a default, so it alone may be omitted when constructing.
         */
        data class Loaded(
            val isOwner: Boolean,
            val userCard: HasUserCardResponse?,
            val subscriberSubscription: SubscriberSubscriptionResponse?,
            val subscriberBalance: SubscriberBalanceResponse?,
            val transMiPassS3: TransMiPassS3Response?,
            val isValidCard: Boolean,
            val termsAndCondition: TermsAndConditionsResponse?,
            val subscriptionToShow: SubscriptionTransMiPassResponse? = null,
            val lastUsedMethod: CardData?,
        ) : State
    }
}
