/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so it can be
 * used wherever a factory-producer lambda is expected.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {

    operator override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
