/*
 * Function object that returns the activity's default ViewModelProvider.Factory, read each time it
 * is invoked rather than captured.
 */
package com.belvetra.maas.app.presentation.screens.commons

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(private val thisViewModels: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = thisViewModels.defaultViewModelProviderFactory
}
