/*
 * Callable returning the activity's default ViewModelProvider.Factory. The factory is read on each
 * invoke, not cached.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
