/*
 * Resumes the waiting coroutine with the reply parsed by TransMiPassS3Response.fromJson, or with a
 * failure if anything throws.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.android.volley.Response
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Callbacks para Volley que bridgean la respuesta a una corrutina.
 */

// ── S3 ────────────────────────────────────────────────────────────────────────

internal class S3ResponseListener(
    private val continuation: Continuation<Result<TransMiPassS3Response?>>
) : Response.Listener<JSONObject?> {
    override fun onResponse(response: JSONObject?) {
        try {
            // A null reply makes the !! throw, which the catch reports as a failure. Whatever
            // fromJson returns is wrapped as success unchanged.
            continuation.resume(Result.success(TransMiPassS3Response.fromJson(response!!.toString())))
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }
}
