/*
 * Function object that returns the given activity's ViewModelStore each time it is invoked.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
