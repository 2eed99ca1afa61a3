/*
 * Function object returning the given activity's ViewModelStore, read from the activity at each
 * invocation rather than at construction.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class TuLlaveActivityViewModelStoreProducer(private val activity: ComponentActivity) : ()-> ViewModelStore {

    override operator fun invoke() = activity.viewModelStore
}
