/*
 * Supplies ViewModel creation extras as a function object, returning the caller's producer result
 * when one is given and otherwise the activity's default extras.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class TuLlaveActivityCreationExtrasProducer(private val extrasProducer: (() -> CreationExtras)?,
                                             private val activity: ComponentActivity)
    : ()-> CreationExtras {

    override operator fun invoke() =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
