/*
 * Supplies view-model creation extras from the given producer when there is one, otherwise the
 * activity's default creation extras.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TransactionConfirmationTransMiPassActivityExtras(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
