/*
 * Supplies CreationExtras for a ViewModel lookup: the caller's producer when one is given, else
 * the activity's default extras.
 */
package com.belvetra.maas.app.presentation.screens.commons

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val thisViewModels: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: thisViewModels.defaultViewModelCreationExtras
}
