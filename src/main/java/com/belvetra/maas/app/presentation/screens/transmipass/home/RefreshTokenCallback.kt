/*
 * Adapts a Boolean completion callback into a coroutine resume, so the outcome of a token refresh
 * can be awaited as a Boolean.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class RefreshTokenCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        continuation.resume(success)
    }
}
