/*
 * Loads the costs data for the transaction-rejected screen and exposes it as a MutableStateFlow. A
 * LoadData event launches a coroutine that sets Loading, awaits a Volley GET wrapped in
 * suspendCoroutine, then sets Loaded or Error. Each result is paired with its Endpoint, so the
 * first failure decides what the error reports.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import com.belvetra.maas.app.presentation.screens.transmipass.transactionrejected.TransactionRejectedTransMiPassState.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TransactionRejectedTransMiPassViewModel : ViewModel() {

    /**
     * Starts as Loading rather than the default Nothing, so the screen shows progress before the
     * first LoadData arrives.
     */
    val state = MutableStateFlow(
        TransactionRejectedTransMiPassState(State.Loading)
    )

    fun onEvent(event: TransactionRejectedTransMiPassEvent) {
        when (event) {
            is TransactionRejectedTransMiPassEvent.LoadData -> {
                loadData(event.url, event.context)
            }
        }
    }

    private fun loadData(url: String, context: Context) {
        viewModelScope.launch {
            // Resets to Loading so that a repeated LoadData replaces an earlier Loaded or Error.
            state.update { it.copy(state = State.Loading) }
            val costsResult = onFetchCostsFromS3(context, url)
            val requests: List<Pair<Result<out Any?>, Endpoint>> = listOf(
                costsResult to Endpoint.FETCH_COSTS,
            )
            // onError returns Unit, so let yields a non-null value and the elvis branch runs only
            // when no result failed. For example, a failed costs fetch becomes Error(FETCH_COSTS,
            // message).
            requests.firstOrNull { result -> result.first.isFailure }?.let { onError(it.first, it.second) } ?: let {
                state.update { it.copy(state = State.Loaded(costsResult.getOrNull())) }
            }

        }
    }

    private suspend fun onFetchCostsFromS3(context: Context, url: String): Result<TransMiPassS3Response?> {
        // Suspends until one of the two Volley callbacks resumes the continuation with a success
        // or a failure Result.
        return suspendCoroutine { cont ->
            val request = object : JsonObjectRequest(
                Method.GET,
                url,
                null,
                { response ->
                    try {
                        // A parse exception becomes a failure, but a null from fromJson counts as
                        // success and ends as Loaded(null).
                        val transMiPassResponse: TransMiPassS3Response? = TransMiPassS3Response.fromJson(response.toString())
                        cont.resume(Result.success(transMiPassResponse))
                    } catch (e: Exception) {
                        cont.resume(Result.failure(e))
                    }
                },
                { error ->
                    try {
                        // Uses the raw error body as the message. With no network response the
                        // message is null, and onError falls back to a fixed text.
                        cont.resume(Result.failure(Exception(error.networkResponse?.data?.let { String(it) })))
                    } catch (e: Exception) {
                        cont.resume(Result.failure(e))
                    }
                }) {
                override fun getHeaders(): MutableMap<String, String> = hashMapOf("Content-Type" to "application/json")
            }
            // Enqueuing starts the request. Without it, the coroutine would never resume.
            MySingleton.getInstance(context).addToRequestQueue(request)
        }
    }

    private fun onError(result: Result<Any?>, endpoint: Endpoint) {
        // Log the error
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- $endpoint")
        state.update { it.copy(state = State.Error(endpoint, result.exceptionOrNull()?.message ?: "Error desconocido")) }
    }
}
