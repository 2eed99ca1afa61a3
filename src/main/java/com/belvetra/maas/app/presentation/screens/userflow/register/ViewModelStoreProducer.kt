/*
 * Returns the activity's ViewModelStore each time it is invoked, so view models obtained through
 * it share the activity's lifetime.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProducer(
    private val activity: ComponentActivity
) : () -> ViewModelStore {

    operator override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
