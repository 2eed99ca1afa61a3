/*
 * Fetches a JSON document with an HTTP GET and exposes the parsed result as screen state. onEvent
 * passes the event to loadData, which sets isLoading and suspends in onFetchCostsFromS3 until a
 * Volley listener resumes it. It then clears isLoading and stores the result only when it is
 * non-null. A request error resumes with null, so earlier data is kept.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionreceipt

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TransactionReceiptTransMiPassViewModel : ViewModel() {
    /**
     * Starts with isLoading true, so the screen shows loading before any event arrives.
     */
    var state = MutableStateFlow(TransactionReceiptTransMiPassState(isLoading = true))
        private set

    fun onEvent(event: TransactionReceiptTransMiPassEvent) {
        viewModelScope.launch {
            when (event) {
                is TransactionReceiptTransMiPassEvent.LoadData -> {
                    // loadData launches its own coroutine, so this outer launch finishes right
                    // after starting it.
                    loadData(event.url, event.context)
                }
            }
        }
    }

    fun loadData(url: String, context: Context) {
        viewModelScope.launch {
            state.update {
                it.copy(
                    isLoading = true
                )
            }

            val response: TransMiPassS3Response? = onFetchCostsFromS3(context, url)
            if (response != null) {
                state.update {
                    it.copy(
                        isLoading = false, transMiPassS3 = response
                    )
                }
            } else {
                // On failure only the flag is cleared; transMiPassS3 keeps whatever an earlier
                // load stored.
                state.update {
                    it.copy(
                        isLoading = false
                    )
                }
            }
        }
    }

    private suspend fun onFetchCostsFromS3(context: Context, url: String): TransMiPassS3Response? {
        // Turns Volley's callbacks into a suspend call: the success or the error listener resumes
        // the continuation.
        return suspendCoroutine { continuation ->
            val jsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET, url, null, { response ->
                    val result = TransMiPassS3Response.fromJson(response.toString())
                    continuation.resume(result)
                }, { error ->
                    continuation.resume(null)
                }) {
                override fun getHeaders(): Map<String, String> {
                    val params = HashMap<String, String>()
                    params["Content-Type"] = "application/json"
                    return params
                }
            }

            // The coroutine stays suspended after queueing until one of the listeners fires.
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
        }
    }
}
