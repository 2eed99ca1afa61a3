/*
 * Function object that returns the activity's default ViewModelProvider.Factory, reading it again
 * on each invocation.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProducer(
    private val activity: ComponentActivity
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
