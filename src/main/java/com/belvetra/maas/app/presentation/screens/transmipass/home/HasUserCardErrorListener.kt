/*
 * Turns a Volley error from the has-user-card lookup into a failed Result and resumes the waiting
 * coroutine with it. Before resuming, it records the error through Utils.guardarErrorHttp when a
 * network response exists, or clears Model.errorHttp when there is none.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.HasUserCardResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.text.Charsets

internal class HasUserCardErrorListener(
    private val continuation: Continuation<Result<HasUserCardResponse>>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            if (error.networkResponse != null) {
                Utils.guardarErrorHttp(error)
            } else {
                Model.errorHttp = ""
            }
            // When the error carries no network response, the body falls back to an empty array,
            // so the failure's message is an empty string.
            val data = error.networkResponse?.data ?: byteArrayOf()
            val errorBody = String(data, Charsets.UTF_8)
            continuation.resume(Result.failure(Exception(errorBody)))
        } catch (e: Exception) {
            Log.d("TAG", "subscriberHasCardDirect: ${e.message}")
            continuation.resume(Result.failure(e))
        }
    }

}
