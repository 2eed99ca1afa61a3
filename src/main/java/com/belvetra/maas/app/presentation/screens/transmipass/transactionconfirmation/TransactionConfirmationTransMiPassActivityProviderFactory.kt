/*
 * Returns the activity's default ViewModelProvider.Factory as a function value, so callers that
 * expect a factory producer can use it directly.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TransactionConfirmationTransMiPassActivityProviderFactory(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
