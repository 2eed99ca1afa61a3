/*
 * Returns the activity's view-model store on each call, scoping the resulting view models to that
 * activity.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TransactionConfirmationTransMiPassActivityStoreOwner(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
