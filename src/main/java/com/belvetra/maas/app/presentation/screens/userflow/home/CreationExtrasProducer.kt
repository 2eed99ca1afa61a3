/*
 * Supplies the CreationExtras for a ViewModel lookup, using an explicit producer when one is given
 * and otherwise the owner's defaults.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProducer(private val producer: (() -> CreationExtras)?, private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * If no producer is given, reading owner.value resolves the Lazy. Owners without a default
     * factory get CreationExtras.Empty.
     */
    override fun invoke(): CreationExtras = producer?.invoke()
        ?: if (owner.value is HasDefaultViewModelProviderFactory) {
            (owner.value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else CreationExtras.Empty
}
