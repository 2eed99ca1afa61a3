/*
 * Chooses the ViewModelProvider.Factory for a lookup, preferring the store owner's default factory
 * and falling back to the fragment's.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProducer(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading owner.value resolves the Lazy, which may create the owner on the first call.
        val storeOwner = owner.value
        // An owner that offers its own default factory wins. Otherwise the fragment's default
        // factory is used.
        return if (storeOwner is HasDefaultViewModelProviderFactory) {
            storeOwner.defaultViewModelProviderFactory
        } else fragment.defaultViewModelProviderFactory
    }
}
