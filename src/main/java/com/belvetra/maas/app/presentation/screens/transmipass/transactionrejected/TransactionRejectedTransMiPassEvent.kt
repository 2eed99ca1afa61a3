/*
 * LoadData asks the view model to fetch costs from url using the context's request queue.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected

import android.content.Context

sealed interface TransactionRejectedTransMiPassEvent {
    data class LoadData(val url: String, val context: Context) : TransactionRejectedTransMiPassEvent
}
