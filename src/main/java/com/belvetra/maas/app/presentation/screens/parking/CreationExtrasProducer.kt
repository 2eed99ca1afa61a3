/*
 * Supplies ViewModel creation extras, using the given producer when it is non-null and the
 * activity's default extras otherwise.
 */
package com.belvetra.maas.app.presentation.screens.parking

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProducer(private val extrasProducer:(() -> CreationExtras)?,private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
