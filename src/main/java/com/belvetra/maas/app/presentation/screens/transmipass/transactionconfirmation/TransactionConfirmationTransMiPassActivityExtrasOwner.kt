/*
 * Yields view-model creation extras by calling the optional producer on each call, using the
 * activity's defaults only when no producer was given.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TransactionConfirmationTransMiPassActivityExtrasOwner(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
