/*
 * Returns the ViewModelStore of the lazily resolved owner.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProducer(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    /**
     * The first call forces the Lazy. Later calls reuse the same owner and therefore the same
     * store.
     */
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
