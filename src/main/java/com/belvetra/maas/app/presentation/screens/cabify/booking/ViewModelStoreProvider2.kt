/*
 * Returns the activity's ViewModelStore on each call, so view models are scoped to that activity.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider2(private val activity: ComponentActivity) : () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
