/*
 * Returns the activity's ViewModelStore, looked up on each invocation, for use as a store-producer
 * lambda.
 */
package com.belvetra.maas.app.presentation.screens.commons

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val thisViewModels: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = thisViewModels.viewModelStore
}
