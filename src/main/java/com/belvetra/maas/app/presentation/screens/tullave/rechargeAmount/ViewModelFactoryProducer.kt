/*
 * Returns the activity's default view-model factory each time it is invoked, reading it from the
 * activity at call time.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
