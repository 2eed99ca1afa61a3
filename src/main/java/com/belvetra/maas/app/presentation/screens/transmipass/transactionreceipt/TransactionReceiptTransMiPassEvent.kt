/*
 * Sole event, carrying the receipt URL and the Context used to reach the request queue.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionreceipt

import android.content.Context

sealed interface TransactionReceiptTransMiPassEvent {
    data class LoadData(
        val url: String, val context: Context
    ) : TransactionReceiptTransMiPassEvent
}
