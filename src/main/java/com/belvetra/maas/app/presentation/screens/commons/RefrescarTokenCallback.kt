/*
 * Turns a Boolean callback into resuming a suspended coroutine with that value; invoking it twice
 * throws IllegalStateException.
 */
package com.belvetra.maas.app.presentation.screens.commons

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

internal class RefrescarTokenCallback(private val continuation: CancellableContinuation<Boolean>) :
    (Boolean) -> Unit {
    override fun invoke(term: Boolean) {
        continuation.resume(term)
    }

}
