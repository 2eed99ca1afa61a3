/*
 * Fetches the benefits document with a Volley GET and publishes the outcome through a state flow.
 * onEvent hands the event to loadBenefits, which suspends until a Volley listener resumes it with
 * a Result. It then writes Success, or Error through onError, into the state. Nothing here sets
 * the state back to Loading, so a later load keeps showing the previous outcome until it finishes.
 */
package com.belvetra.maas.app.presentation.screens.cabify.onboarding

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class OnBoardingViewModel : ViewModel() {

    /**
     * Starts as Loading from OnBoardingState's default, and each change goes through update with a
     * copy of the current state.
     */
    var state = MutableStateFlow(OnBoardingState())
        private set
    val storageS3ViewModel = StorageS3ViewModel()

    fun onEvent(event: OnBoardingEvent) {
        // Returns at once, because loadBenefits starts its own coroutine in the same scope.
        viewModelScope.launch {
            when (event) {
                is OnBoardingEvent.LoadBenefits -> {
                    loadBenefits(event)
                }
            }
        }
    }


    fun loadBenefits(event: OnBoardingEvent.LoadBenefits) {
        viewModelScope.launch {
            val result = onFetchBenefits(event)

            // A success always carries a parsed response, so Success never receives null from this
            // path.
            if (result.isSuccess) {
                state.update { currentState ->
                    currentState.copy(
                        state = OnBoardingState.State.Success(
                            result.getOrNull()
                        )
                    )
                }
            } else
                onError(result)
        }
    }

    private suspend fun onFetchBenefits(event: OnBoardingEvent.LoadBenefits): Result<CabifyS3Response> {
        // Turns Volley's callbacks into a suspension, and each path must resume exactly once
        // because a second resume throws IllegalStateException.
        return suspendCoroutine { cont ->
            // Solicitar tarjeta beneficios cabify
            val jsonObjectRequest: JsonObjectRequest = object : JsonObjectRequest(
                Request.Method.GET,
                event.url,
                null,
                Response.Listener { response ->
                   response?.let {
                       // A body that fromJson turns into null fails with the same message as a
                       // null response.
                       CabifyS3Response.fromJson(it.toString())?.let { data ->
                           cont.resume(Result.success(data))
                           // Leaves the listener right after resuming, so the elvis branch below
                           // cannot resume a second time.
                           return@Listener
                       }
                           ?: cont.resume(Result.failure(NullPointerException("Response is null")))
                   } ?: cont.resume(Result.failure(NullPointerException("Response is null")))
                },
                Response.ErrorListener { error ->
                    try {
                        // Records HTTP error details through Utils when a response exists, and
                        // otherwise resets Model.errorHttp.
                        if (error.networkResponse != null) Utils.guardarErrorHttp(error)
                        else Model.errorHttp = ""
                        val responseBody = String(
                            error.networkResponse?.data ?: ByteArray(0), // Handle null safety
                            Charsets.UTF_8
                        )
                        // The raw error body, decoded as UTF-8, becomes the exception message
                        // shown in the Error state.
                        val errors = responseBody

                        cont.resume(Result.failure(Exception(errors)))
                    } catch (e: Exception) {
                        // A failure inside this handler still resumes the coroutine, so
                        // loadBenefits does not stay suspended.
                        cont.resume(Result.failure(e))
                    }

                }) {

                // Replaces the headers Volley would send with a JSON Content-Type header only.
                override fun getHeaders(): MutableMap<String, String> {
                    val headers: MutableMap<String, String> = HashMap()
                    headers["Content-Type"] = "application/json"
                    return headers
                }
            }

            // Add the requests to the RequestQueue.
            MySingleton.getInstance(event.context).addToRequestQueue(jsonObjectRequest)
        }
    }

    /**
     * Uses the failure's message as the Error text and falls back to the default text only when
     * that message is null.
     */
    private fun onError(result: Result<Any?>) {
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message}")
        state.update { currentState ->
            currentState.copy(
                state = OnBoardingState.State.Error(
                    result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            )
        }
    }
}
