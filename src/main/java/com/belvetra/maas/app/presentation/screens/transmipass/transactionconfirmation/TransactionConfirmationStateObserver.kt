/*
 * Routes each emitted confirmation state to the activity. The transaction status is handled first
 * and the screen state second, so a single state can both trigger navigation or a result and
 * update the UI.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.content.Intent
import com.belvetra.maas.app.presentation.screens.transmipass.transactionwaiting.TransactionWaitingActivity

class TransactionConfirmationStateObserver(private val activity: TransactionConfirmationTransMiPassActivity) {

    suspend operator fun invoke(state: TransactionConfirmationState) {
        // Pending starts the waiting screen and then finishes this activity, so going back does
        // not return here.
        when(state.transactionStatus) {
            TransactionConfirmationState.TransactionStatus.Failed -> activity.onFailed()
            is TransactionConfirmationState.TransactionStatus.Pending -> activity.startActivity(
                Intent(activity, TransactionWaitingActivity::class.java)
            ).also { activity.finish() }
            is TransactionConfirmationState.TransactionStatus.Success -> activity.onSuccess(
                state.transactionStatus.id)
            is TransactionConfirmationState.TransactionStatus.Waiting -> activity.onWaitingPSE(
                state.transactionStatus)
            // A Nothing or null status leaves the screen unchanged, so only the screen state below
            // acts.
            TransactionConfirmationState.TransactionStatus.Nothing, null -> Unit
        }
        when(state.state) {
            is TransactionConfirmationState.State.Error -> activity.onError(state.state)
            is TransactionConfirmationState.State.Loaded -> activity.setupUI(state.state)
            TransactionConfirmationState.State.Loading -> activity.isLoading(true)
        }
    }
}
