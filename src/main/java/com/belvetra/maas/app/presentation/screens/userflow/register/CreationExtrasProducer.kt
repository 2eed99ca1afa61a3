/*
 * Supplies CreationExtras for view model creation, returning the given producer's result when a
 * producer was passed and the activity's default extras when it is null.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {

    operator override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: activity.defaultViewModelCreationExtras
    }
}
