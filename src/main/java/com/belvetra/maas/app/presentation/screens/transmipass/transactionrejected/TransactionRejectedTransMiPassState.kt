/*
 * UI state for the transaction-rejected screen. Its single State value goes from Loading to either
 * Loaded, which holds the parsed response, or Error, which names the failing Endpoint and gives a
 * message.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected

import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response

data class TransactionRejectedTransMiPassState(
    val state: State = State.Nothing
) {
    sealed interface State {
        data object Nothing : State
        data object Loading : State
        data class Loaded(val transMiPassS3: TransMiPassS3Response?) : State
        data class Error(val endpoint: Endpoint?, val message: String) : State
    }
}
