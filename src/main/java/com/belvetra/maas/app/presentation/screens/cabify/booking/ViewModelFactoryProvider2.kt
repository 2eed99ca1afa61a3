/*
 * Returns the activity's default ViewModelProvider.Factory whenever invoked, for use as a lazy
 * factory source.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider2(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
