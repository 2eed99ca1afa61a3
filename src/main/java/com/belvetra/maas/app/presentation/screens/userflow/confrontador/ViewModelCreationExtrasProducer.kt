/*
 * Callable that supplies CreationExtras for building ViewModels. It uses the given producer when
 * one exists and otherwise the activity's default extras.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) :
    () -> CreationExtras {
    /**
     * The null check runs on every invoke.
     */
    override fun invoke() = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
