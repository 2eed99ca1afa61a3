/*
 * Drives a waiting screen that polls a payment-status endpoint until the payment leaves its
 * pending states, then publishes the outcome through state. A LoadData event starts one polling
 * coroutine held in pollingJob. Each round fetches the status over Volley, maps the numeric status
 * id in handleStatus to a TransactionWaitingState, and for 13 or 15 waits and repeats. Status 14
 * may first call onUpdateCardStatus when the stored pending payload is a card material purchase.
 * Network callbacks are bridged into coroutines with suspendCoroutine, and pollingJob is cancelled
 * when polling ends or the ViewModel is cleared.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionwaiting

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.GetStatusLastPaymentResponse
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType
import com.belvetra.maas.app.presentation.screens.transmipass.utils.PendingPaymentPrefs
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class TransactionWaitingViewModel: ViewModel() {

    /**
     * Starts at Nothing; every later value is written with update and copy, so fields other than
     * state keep what they held.
     */
    val state = MutableStateFlow(TransactionWaitingState(
        state = TransactionWaitingState.State.Nothing,
    ))

    /**
     * Holds the one active polling coroutine; onLoadData replaces it, and repeatStatusCheck and
     * handleStatus cancel it once a final status is reached.
     */
    private var pollingJob: Job? = null

    fun onEvent(event: TransactionWaitingEvent) {
        // onLoadData is not a suspend function, so this outer coroutine only starts the polling
        // job and then finishes.
        viewModelScope.launch {
            when (event) {
                is TransactionWaitingEvent.LoadData -> {
                    onLoadData(context = event.context, time = event.time)
                }
            }
        }
    }

    fun onLoadData(context: Context, time: Int){
        // Cancelling first keeps at most one polling loop alive when LoadData arrives again.
        pollingJob?.cancel()

        pollingJob = viewModelScope.launch {
            repeatStatusCheck(context = context, time = time)
        }
    }

    // Polls the last payment status again while it stays pending (13 or 15)
    private suspend fun repeatStatusCheck(context: Context, time: Int){
        // A failed request ends polling: the screen shows Error and no further request is
        // scheduled.
        val result = statusLastPaymentPSE(context = context)

        if(result.isFailure){
            onError(result = result)
            pollingJob?.cancel()
            return
        }

        val statusLastPaymentResponse = result.getOrNull()

        val status = statusLastPaymentResponse?.data?.status

        // A missing or non-numeric id becomes 0, which handleStatus sends through its else branch
        // to FailedPSE.
        val statusId = status?.id?.toIntOrNull() ?: 0

        val approvalCode = statusLastPaymentResponse?.data?.approvalCode

        // Pending ids publish PendingPSE on every round, so the screen keeps showing the waiting
        // state.
        if(statusId == 13 || statusId == 15){
            handleStatus(context = context, status = statusId, approvalCode = approvalCode)
            // The wait is twice time, in seconds: time = 5 gives (5+5)*1000 = 10000 ms between
            // requests.
            delay(((time+time)*1000).toLong())
            // Polling continues by calling itself; the chain ends when a non-pending status or a
            // failure is seen.
            return repeatStatusCheck(context = context, time = time)
        }

        handleStatus(context = context, status = statusId, approvalCode = approvalCode)
        // Cancelling here marks the running coroutine itself as cancelled, so it cannot resume
        // after any later suspension.
        pollingJob?.cancel()
    }

    /**
     * Turns one Volley GET into a Result: the success listener resumes with the parsed response,
     * and the error listener resumes with a failure whose message is the response body.
     */
    suspend fun statusLastPaymentPSE(context: Context): Result<GetStatusLastPaymentResponse> = suspendCoroutine { continuation ->
        val queue = MySingleton.getInstance(context)

        val listener = Response.Listener<JSONObject> { response ->
            Log.d("TAG", "statusLastPaymentPSE success: $response")
            try {
                val parsed = GetStatusLastPaymentResponse.fromJson(response.toString())
                // A null parse result becomes a failure, so callers see isFailure instead of a
                // success holding nothing.
                if (parsed != null)
                    continuation.resume(Result.success(parsed))
                else
                    continuation.resume(Result.failure(NullPointerException("Parsing nulo")))
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
            }
        }

        val error = Response.ErrorListener { error ->
            try {
                if (error.networkResponse != null) {
                    // Only errors that carry a server response are stored through
                    // Utils.guardarErrorHttp; errors without one clear Model.errorHttp instead.
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                // The body bytes become the failure message, decoded with the platform default
                // charset; without a response the message is empty.
                val body = error.networkResponse?.data ?: ByteArray(0)
                val message = String(body)

                Log.d("TAG", "statusLastPaymentPSE: $message")
                continuation.resume(Result.failure(Exception(message)))
            } catch (ex: Exception) {
                continuation.resume(Result.failure(ex))
            }
        }

        val stringRequest = object : JsonObjectRequest(
            Method.GET,
            "https://api.payments-host.example/api/TransmipassPayment/GetStatusLastPayment",

            null, listener, error
        ) {

            // Volley reads these headers when it sends the request, so it uses the values that
            // Model.accesToken and Model.firmware hold at that moment.
            override fun getHeaders(): MutableMap<String, String> {
                return hashMapOf(

                    "Content-Type" to "application/json",
                    "Authorization" to Model.accesToken,
                    "Firmware" to Model.firmware,
                    "Localization" to "Bogota"
                )
            }
        }
        // The continuation is resumed only from the listeners above, so the caller stays suspended
        // until Volley delivers a response or an error.
        queue.addToRequestQueue(stringRequest)
    }

    /**
     * Wraps ApiMaas.fetchSesionAuth, which reports through a callback, into a suspend call that
     * returns its success flag.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        val api = ApiMaas()

        api.fetchSesionAuth { success ->
            continuation.resume(success) // Devolver true o false según el resultado
        }
    }

    private suspend fun handleStatus(context: Context, status: Int, approvalCode: String?) {
        when (status) {
            // This is the only branch that publishes SuccessPSE, and it does so only after the
            // payload check and any card update succeed.
            14 -> {
                pollingJob?.cancel()

                // Without a stored payload the screen shows an Error with the message Sin payload,
                // and the pending flag is not cleared because the return comes before clearFlag.
                val payload = PendingPaymentPrefs.getPayload(context)
                    ?: return onError(result = Result.failure<Unit>(Exception("Sin payload")))
                        .also { pollingJob?.cancel() }

                PendingPaymentPrefs.clearFlag(context)

                // Only a card material purchase needs the extra card-status update; any other
                // transaction type goes straight to success.
                when (payload.transactionType.let(TransactionType::fromString)) {
                    TransactionType.CARD_MATERIAL_PURCHASE -> {
                        val result = onUpdateCardStatus(context)
                        // A success(false) result carries no exception, so onError shows its
                        // fallback text Error desconocido.
                        if (result.isFailure || result.getOrNull() == false)
                            return onError(result = result)
                    }

                    else -> {}
                }

                Log.d("TAG", "handleStatus: approvalCode -> $approvalCode")

                // A missing approval code is published as an empty id.
                state.update {
                    it.copy(
                        state = TransactionWaitingState.State.SuccessPSE(id = approvalCode ?: "")
                    )
                }
            }

            // These ids only update the state; the wait and the next request are driven by
            // repeatStatusCheck.
            13, 15 -> {
                state.update {
                    it.copy(
                        state = TransactionWaitingState.State.PendingPSE
                    )
                }
            }

            // The listed ids and the else branch do the same work, so every id other than 13, 14
            // and 15 ends as FailedPSE with the pending flag cleared.
            16, 17, 19, 22, 25 -> {
                pollingJob?.cancel()

                PendingPaymentPrefs.clearFlag(context)

                state.update {
                    it.copy(
                        state = TransactionWaitingState.State.FailedPSE
                    )
                }
            }

            else -> {
                pollingJob?.cancel()

                PendingPaymentPrefs.clearFlag(context)

                state.update {
                    it.copy(
                        state = TransactionWaitingState.State.FailedPSE
                    )
                }
            }
        }
    }

    /**
     * POSTs the user's document to the card-status endpoint. It reports true only when the
     * httpCode field in the JSON body is 200. Any other code gives success(false), and error
     * responses give a failure carrying the body text.
     */
    private suspend fun onUpdateCardStatus(context: Context): Result<Boolean> =
        suspendCoroutine { continuation ->

            val queue = MySingleton.getInstance(context)

            val json = try {
                JSONObject().apply {
                    put("documentType", "01")
                    put("documentId", Model.documento)
                }
            } catch (e: Exception) {
                // put can throw JSONException, so building the body is guarded, and a failure
                // resumes the caller without sending any request.
                return@suspendCoroutine continuation.resume(Result.failure(e))
            }

            val req = object : JsonObjectRequest(
                Method.POST,
                "https://api.payments-host.example/api/TransmipassSubscriber/UpdateCardStatus",
                json,
                Response.Listener { response ->
                    if(response != null){
                        Log.d("TAG", "onUpdateCardStatus: response -> $response")

                        // Success is judged by the httpCode field inside the response body, not by
                        // the HTTP status of the reply.
                        if(response.getInt("httpCode") == 200){
                            continuation.resume(Result.success(true))
                        }
                        else{
                            continuation.resume(Result.success(false))
                        }
                    }
                    else{
                        continuation.resume(Result.failure(NullPointerException("Response is null")))
                    }
                },
                Response.ErrorListener { error ->
                    try {
                        if (error.networkResponse != null) {
                            Utils.guardarErrorHttp(error)
                        } else {
                            Model.errorHttp = ""
                        }

                        val body = error.networkResponse?.data ?: ByteArray(0)
                        val message = String(body)

                        Log.d("TAG", "getSubscriberTransMiPass: $message")

                        continuation.resume(Result.failure(Exception(message)))
                    } catch (ex: Exception) {
                        continuation.resume(Result.failure(ex))
                    }
                }

            ) {

                override fun getHeaders(): MutableMap<String, String> {
                    return hashMapOf(

                        "Content-Type" to "application/json",
                        "Localization" to "Bogota",
                        "Authorization" to Model.accesToken,
                        "Firmware" to Model.firmware
                    )
                }
            }
            queue.addToRequestQueue(req)
        }

    /**
     * Maps any failed Result to the Error state, using its exception message, or the fallback text
     * when there is no message.
     */
    private fun onError(result: Result<*>){
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message}")

        state.update {
            it.copy(
                state = TransactionWaitingState.State.Error(
                    message = result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            )
        }
    }

    /**
     * Stops polling when the ViewModel is destroyed, so no further status requests are started for
     * a screen that is gone.
     */
    override fun onCleared() {
        super.onCleared()
        pollingJob?.cancel()
    }
}
