/*
 * Returns the activity's ViewModelStore, fetched when invoked and not at construction.
 */
package com.belvetra.maas.app.presentation.screens.parking

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

private class ViewModelStoreProducer(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
