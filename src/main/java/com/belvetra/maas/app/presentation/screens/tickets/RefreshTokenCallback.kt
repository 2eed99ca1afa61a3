package com.belvetra.maas.app.presentation.screens.tickets

import kotlinx.coroutines.CancellableContinuation

/**
 * Callback that resumes the refresh token continuation with its result
 */
internal class RefreshTokenCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(refreshed: Boolean) {
        // Must be invoked at most once, since a continuation can only resume once.
        continuation.resumeWith(Result.success(refreshed))
    }
}
