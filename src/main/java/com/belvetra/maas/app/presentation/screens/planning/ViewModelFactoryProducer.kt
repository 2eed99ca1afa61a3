/*
 * Function object that returns the activity's default ViewModelProvider.Factory whenever it is
 * invoked.
 */
package com.belvetra.maas.app.presentation.screens.planning

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory  {
    override operator fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
