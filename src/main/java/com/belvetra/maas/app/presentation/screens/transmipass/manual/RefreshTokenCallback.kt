/*
 * Bridges a (Boolean) -> Unit callback to a suspended coroutine, resuming it successfully with
 * whatever Boolean the callback receives.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import kotlinx.coroutines.CancellableContinuation

internal class RefreshTokenCallback(
    private val continuation: CancellableContinuation<Boolean>
): (Boolean) -> Unit {

    override fun invoke(result: Boolean) {
        continuation.resumeWith(Result.success(result))
    }
}
