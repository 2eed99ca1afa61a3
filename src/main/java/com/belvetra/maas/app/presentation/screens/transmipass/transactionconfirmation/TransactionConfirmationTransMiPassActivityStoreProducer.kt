/*
 * Produces the activity's view-model store as a function value, for use wherever a store producer
 * lambda is expected.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TransactionConfirmationTransMiPassActivityStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
