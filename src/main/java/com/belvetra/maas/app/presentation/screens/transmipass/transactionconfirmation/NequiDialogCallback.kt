/*
 * Lets a coroutine wait for a Volley call to finish: success and error both resume it with Unit,
 * and the reply content is not read.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.VolleyError
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import kotlin.Unit
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import org.json.JSONObject

class NequiDialogCallback(
    private val continuation: CancellableContinuation<Unit>
) : VolleyCallBackMaas {
    override fun onSuccess(response: JSONObject) {
        continuation.resume(Unit)
    }

    // Errors are ignored; the caller only waits for completion
    override fun onError(error: VolleyError) {
        continuation.resume(Unit)
    }
}
