/*
 * Bridges a Boolean refresh callback to a coroutine by resuming the suspended caller with whether
 * the token was refreshed.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

class RefreshTokenCallback(
    private val continuation: CancellableContinuation<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(isRefreshed: Boolean) {
        continuation.resume(isRefreshed)
    }
}
