/*
 * Supplies ViewModel CreationExtras. It uses the custom producer's result when the producer exists
 * and returns non-null, and otherwise falls back to the activity's default extras.
 */
package com.belvetra.maas.app.presentation.screens.planning

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) :()->CreationExtras {
    override operator fun invoke(): CreationExtras {
        if (extrasProducer != null) {
            val extras = extrasProducer.invoke()
            if (extras != null) return extras
        }
        return activity.defaultViewModelCreationExtras
    }
}
