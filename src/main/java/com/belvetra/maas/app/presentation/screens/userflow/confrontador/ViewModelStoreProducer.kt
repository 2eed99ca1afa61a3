/*
 * Callable returning the activity's ViewModelStore, which scopes ViewModels to that activity.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
