/*
 * Function object that returns the activity's ViewModelStore, so ViewModels are kept per activity.
 */
package com.belvetra.maas.app.presentation.screens.planning

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(private val activity: ComponentActivity): () -> ViewModelStore {
    override operator fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
