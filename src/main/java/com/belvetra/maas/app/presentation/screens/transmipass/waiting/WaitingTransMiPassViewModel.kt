/*
 * Runs the loading step of the waiting screen for a subscriber subscription. A LoadData event
 * starts a coroutine in viewModelScope. That coroutine wraps one Volley GET in a suspend call and
 * turns its callbacks into a Result. A success is parsed into a SubscriberSubscriptionResponse and
 * stored as a Success state, and any failure goes through onError, which stores an Error state.
 * The document number, access token and firmware are read from Model when the request is built and
 * sent.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.waiting

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class WaitingTransMiPassViewModel : ViewModel() {
    /**
     * Starts from the default WaitingTransMiPassState, and within this class only onLoadData and
     * onError replace its inner state.
     */
    val state = MutableStateFlow(WaitingTransMiPassState())

    fun onEvent(event: WaitingTransMiPassEvent) {
        viewModelScope.launch {
            when (event) {
                is WaitingTransMiPassEvent.LoadData -> onLoadData(event.context)
            }
        }
    }

    private suspend fun onLoadData(context: Context) {
        val result = onGetSubscriberSubscription(context)
        // getOrNull gives null only for a failed Result here, because a success always wraps a
        // parsed, non-null response.
        result.getOrNull()?.let { response ->
            state.update { it.copy(WaitingTransMiPassState.State.Success(response)) }
        } ?: run {
            onError(result)
        }
    }

    private suspend fun onGetSubscriberSubscription(context: Context): Result<SubscriberSubscriptionResponse> {
        // suspendCoroutine is not cancellable, so a cancelled viewModelScope still waits for a
        // Volley callback. Every branch below resumes exactly once, since a second resume would
        // throw IllegalStateException.
        return suspendCoroutine { continuation ->
            val url: String =
                "https://backend.transit.example/api/TransmipassSubscription/SubscriberSubscription?documentType=01&documentId=${Model.documento}"
            val stringRequest =
                object : JsonObjectRequest(Request.Method.GET, url, null, { response ->
                    Log.d("TAG", "Success: $response")
                    response?.let {
                        // A body that fromJson cannot turn into a response fails with the same
                        // "Response is null" message as a missing body.
                        SubscriberSubscriptionResponse.fromJson(it.toString())?.let { suscripcionResponse ->
                            continuation.resume(
                                Result.success(
                                    suscripcionResponse,
                                )
                            )
                        } ?: run {
                            continuation.resume(
                                Result.failure(
                                    NullPointerException(
                                        "Response is null"
                                    )
                                )
                            )
                        }
                    } ?: run {
                        continuation.resume(
                            Result.failure(
                                NullPointerException(
                                    "Response is null"
                                )
                            )
                        )
                    }
                }, { error ->
                    try {
                        // The HTTP error is saved only when the server actually replied. Otherwise
                        // Model.errorHttp is set to "" so no value from an earlier call remains.
                        if (error.networkResponse != null) {
                            Utils.guardarErrorHttp(error)
                        } else {
                            Model.errorHttp = ""
                        }
                        // With no network response the body is empty, so the failure message is
                        // left null, and onError shows the fallback text instead.
                        val errorMessage = String(error.networkResponse?.data ?: byteArrayOf(), Charsets.UTF_8)
                        Log.e("TAG", "errorMessage: $errorMessage")
                        continuation.resume(
                            Result.failure(
                                Exception(
                                    errorMessage.ifEmpty { null }
                                )
                            )
                        )
                    } catch (e: Exception) {
                        // If saving or decoding the error throws, the coroutine is still resumed
                        // with that exception rather than left suspended.
                        Log.e("TAG", "errorMessage: ${e.message}")
                        continuation.resume(Result.failure(e))
                    }

                }) {
                    // The headers are rebuilt for each request, so a token or firmware value
                    // changed in Model is picked up by the next load.
                    override fun getHeaders(): MutableMap<String, String> {
                        val headers: MutableMap<String, String> = HashMap()
                        headers["Content-Type"] = "application/json"
                        headers["Authorization"] = Model.accesToken
                        headers["Firmware"] = Model.firmware
                        headers["Localization"] = "Bogota"
                        return headers
                    }
                }

            // The request runs on the shared queue from MySingleton, and this coroutine resumes
            // only when one of the two callbacks above fires.
            MySingleton.getInstance(context).addToRequestQueue(stringRequest)
        }
    }

    /**
     * Suspends until fetchSesionAuth reports and returns its success flag. If the caller is
     * cancelled, a later resume is ignored, but the ApiMaas call itself is not stopped.
     */
    suspend fun refrescarToken(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            ApiMaas().fetchSesionAuth { isSuccess ->
                continuation.resume(isSuccess)
            }
        }
    }

    /**
     * Accepts any failed Result. For example, a failure whose exception message is null, or the
     * empty-body case above, is shown as "Error desconocido".
     */
    private fun onError(result: Result<Any?>) {
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- ")
        state.update {
            it.copy(
                WaitingTransMiPassState.State.Error(
                    message = result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            )
        }
    }
}
