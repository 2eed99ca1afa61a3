/*
 * Function object that yields the activity's default ViewModel factory each time it is invoked,
 * for APIs expecting a factory producer.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class TuLlaveActivityViewModelFactoryProducer(private val activity: ComponentActivity) : ()-> ViewModelProvider.Factory {

    override operator fun invoke() = activity.defaultViewModelProviderFactory
}
