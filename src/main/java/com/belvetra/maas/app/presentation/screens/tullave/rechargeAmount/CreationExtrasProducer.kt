/*
 * Supplies view-model creation extras from the given producer when there is one, and otherwise
 * from the activity's default extras.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
