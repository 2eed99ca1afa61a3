/*
 * Supplies CreationExtras for a view model lookup, using the given producer when one is present
 * and otherwise the activity's default extras.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer falls back to the activity's defaultViewModelCreationExtras.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
