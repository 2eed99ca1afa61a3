/*
 * Events the waiting view model accepts; LoadData carries a context and wait time.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionwaiting

import android.content.Context

sealed interface TransactionWaitingEvent {

    data class LoadData(
        val context: Context,
        val time:Int
    ) : TransactionWaitingEvent

}
