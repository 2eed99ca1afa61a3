package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

/**
 * Callback para RefreshToken que adapta la lambda (Boolean) -> Unit al continuation.
 */
internal class RefreshTokenCallback(
    private val continuation: CancellableContinuation<Boolean>
) : (Boolean) -> Unit {
    /**
     * Must be called at most once. A second resume on the continuation throws
     * IllegalStateException.
     */
    override fun invoke(success: Boolean) {
        continuation.resume(success)
    }
}
