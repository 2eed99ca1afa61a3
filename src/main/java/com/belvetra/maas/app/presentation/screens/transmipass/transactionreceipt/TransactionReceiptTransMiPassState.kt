/*
 * Immutable screen state; transMiPassS3 stays null until a fetch succeeds, and a failed fetch
 * leaves it unchanged.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionreceipt

import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response

data class TransactionReceiptTransMiPassState(
    val isLoading: Boolean = false,
    val transMiPassS3: TransMiPassS3Response? = null
)
