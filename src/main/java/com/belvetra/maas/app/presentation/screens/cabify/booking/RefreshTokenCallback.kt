/*
 * Wraps a cancellable continuation as a (Boolean) -> Unit callback, so a token refresh result
 * resumes the suspended caller.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class RefreshTokenCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isRefreshed: Boolean) {
        continuation.resume(isRefreshed)
    }
}
