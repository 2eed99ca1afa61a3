/*
 * Supplies the activity's default view-model factory, reading it on each call rather than
 * capturing it at construction.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TransactionConfirmationTransMiPassActivityFactoryOwner(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
