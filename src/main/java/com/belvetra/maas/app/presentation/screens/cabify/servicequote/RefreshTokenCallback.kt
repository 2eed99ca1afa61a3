/*
 * Turns a Boolean callback into resuming the given coroutine continuation with that Boolean as a
 * successful result.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote

import kotlinx.coroutines.CancellableContinuation

class RefreshTokenCallback(val continuation: CancellableContinuation<Boolean>) : (Boolean) -> Unit {
        override fun invoke(refreshed: Boolean) {
            continuation.resumeWith(Result.success(refreshed))
        }
    }
