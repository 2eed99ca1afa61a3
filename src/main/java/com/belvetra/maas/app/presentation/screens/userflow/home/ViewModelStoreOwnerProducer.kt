/*
 * Adapts a function that returns a ViewModelStoreOwner, calling it again on every invoke without
 * caching the result.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer(private val producer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = producer()
}
