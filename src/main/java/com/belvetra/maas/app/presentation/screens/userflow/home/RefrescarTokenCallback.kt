/*
 * Bridges a Boolean callback into a suspended coroutine.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import kotlinx.coroutines.CancellableContinuation

internal class RefrescarTokenCallback(private val continuation: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
    /**
     * Invoke this at most once. Resuming the same continuation twice throws IllegalStateException.
     */
    override fun invoke(success: Boolean) {
        continuation.resumeWith(kotlin.Result.success(success))
    }
}
