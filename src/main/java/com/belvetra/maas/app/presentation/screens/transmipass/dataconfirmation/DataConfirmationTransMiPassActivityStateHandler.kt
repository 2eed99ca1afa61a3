/*
 * Routes each state to the activity: Loading only turns the loader on, while Error and Success
 * pass their payload to dedicated handlers.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation

internal fun DataConfirmationTransMiPassActivity.handleState(state: DataConfirmationTransMiPassState) {

    when (state.state) {
        DataConfirmationTransMiPassState.State.Loading -> toggleLoading(true)
        is DataConfirmationTransMiPassState.State.Error -> handleError(state.state)
        is DataConfirmationTransMiPassState.State.Success -> handleSuccess(state.state)
    }
}
