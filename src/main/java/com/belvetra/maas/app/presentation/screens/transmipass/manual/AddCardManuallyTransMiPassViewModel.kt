/*
 * Links a card number typed by the user to the current subscriber through a fixed chain of HTTP
 * calls. onSubmit runs each step in turn, and each step is a suspend function that queues a Volley
 * request on MySingleton's queue and waits until the listener objects, given the continuation,
 * resume it with a Result. The first failure goes to onError, which writes an Error into the
 * shared state flow and ends the chain. The state flow goes from Loading to exactly one of
 * LimitReached, Error or Success. The steps run in this order: linking limit, the "2011" prefix,
 * card validation, subscription lookup, ownership, fetching the subscriber, updating the
 * subscriber, and adding the user card.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class AddCardManuallyTransMiPassViewModel : ViewModel(){
    /**
     * Single source of screen state, changed only through update with copy so that other fields of
     * AddCardManuallyTransMiPassState are kept.
     */
    val state = MutableStateFlow(AddCardManuallyTransMiPassState())
    fun onEvent(event: AddCardManuallyTransMiPassEvent) {
        viewModelScope.launch {
            // The when has only an else branch, so every event, of any type, is passed to
            // OnEventAction together with this ViewModel and run inside a new viewModelScope
            // coroutine.
            when(event){
                else -> {
                    OnEventAction(event, this@AddCardManuallyTransMiPassViewModel)()
                }
            }
        }
    }

    /**
     * Each call launches its own coroutine, so two quick taps start two independent chains that
     * both write to state.
     */
    fun onSubmit(context: Context, cardNumber: String) {
        viewModelScope.launch {
            // Loading is set before any network call and stays until one of the terminal states
            // below replaces it.
            state.update { it.copy(state = AddCardManuallyTransMiPassState.State.Loading) }
            // * Validate if limit for linking cards has been reached
            val resultOnLinkingLimitReached = onLinkingLimitReached(context)
            // A failure here and the other failures passed without an endpoint end up as Error
            // with endpoint null.
            if (resultOnLinkingLimitReached.isFailure) {
                onError(resultOnLinkingLimitReached)
                return@launch
            }
            val onLinkingLimitReached = resultOnLinkingLimitReached.getOrNull() ?: false
            // A successful true means the limit is reached, so the chain stops with LimitReached
            // instead of an Error.
            if(onLinkingLimitReached) {
                // * Limit for linking cards has been reached
                state.update { it.copy(state = AddCardManuallyTransMiPassState.State.LimitReached) }
                return@launch
            }

            // * Validate if the card number starts with 2011
            val isCard2011 = cardNumber.startsWith("2011")

            // The check is a plain prefix test: "201112345" continues, while "12342011" stops with
            // a VALIDATE_CARD error. The exception only carries the message shown to the user.
            if (!isCard2011) {
                onError(
                    result = Result.failure(NullPointerException("El número de tarjeta debe comenzar con '2011'")),
                    endpoint = Endpoint.VALIDATE_CARD
                )
                return@launch
            }

            // * Validate if the card number is valid
            val isValidateCard = isValidateCard(context, cardNumber)
            // Only a failure stops the chain here. The Boolean carried by a success is not read.
            if (isValidateCard.isFailure) {
                onError(isValidateCard, endpoint = Endpoint.VALIDATE_CARD)
                return@launch
            }

            // * Check if this card belongs to a subscriber
            val resultSubscriberSubscriptionCard =
                subscriberSubscriptionByCard(context, cardNumber)
            // As with validation, only isFailure is checked, and the error is tagged
            // VALIDATE_CARD.
            if (resultSubscriberSubscriptionCard.isFailure) {
                onError(resultSubscriberSubscriptionCard, endpoint = Endpoint.VALIDATE_CARD)
                return@launch
            }

            // * Check if this card is owned by the subscriber
            val resultIsTheCardOwner = isTheCardOwner(context, cardNumber)
            if (resultIsTheCardOwner.isFailure) {
                onError(resultIsTheCardOwner)
                return@launch
            }
            // This flag picks which card id and ownerIsActive value are sent to updateSubscriber
            // below.
            val isTheCardOwner = resultIsTheCardOwner.getOrNull() ?: false

            // * get Subscriber
            val resultGetSubscriber = getSubscriberTransMiPass(context)
            if (resultGetSubscriber.isFailure) {
                onError(resultGetSubscriber)
                return@launch
            }
            val subscriber = resultGetSubscriber.getOrNull()
            // A success holding null has no exception, so onError reports the fallback message
            // "Error desconocido".
            if (subscriber == null) {
                onError(resultGetSubscriber)
                return@launch
            }

            // * If isTheCardOwner is true, the subscriber is updated with the entered card number
            if (isTheCardOwner) {
                // Owner case: the entered number becomes the cardId and ownerIsActive is true.
                val resultUpdateSubscriber =
                    updateSubscriber(context, true, cardId = cardNumber, ownerIsActive = true)
                if (resultUpdateSubscriber.isFailure) {
                    onError(resultUpdateSubscriber)
                    return@launch
                }
            } else {
                // Non-owner case: the subscriber's existing cardId is sent. If it is null,
                // toString gives "null", which updateSubscriber leaves out of the body.
                val resultUpdateSubscriber = updateSubscriber(
                    context,
                    status = true,
                    cardId = subscriber.cardId.toString(),
                    ownerIsActive = false
                )
                if (resultUpdateSubscriber.isFailure) {
                    onError(resultUpdateSubscriber)
                    return@launch
                }
            }

            // * Add User Card
            val resultAddUserCard =
                onAddUseCard(context, subscriber.idPK.toString(), cardNumber)
            if (resultAddUserCard.isFailure) {
                onError(resultAddUserCard)
                return@launch
            }

            // Success is reached only after every step above has returned without failure.
            state.update { it.copy(state = AddCardManuallyTransMiPassState.State.Success) }
        }
    }

    private suspend fun onLinkingLimitReached(context: Context): Result<Boolean> {
        // suspendCoroutine stays suspended until a listener resumes it, and a second resume on the
        // same continuation throws IllegalStateException, so the listeners must resume exactly
        // once.
        return suspendCoroutine { continuation ->
            val jsonRequest = LinkingLimitReachedRequest(
                "https://api.transit-service.example/api/TransmipassSubscriber/LinkingLimitReached",
                LinkingLimitReachedResponseListener(continuation),
                LinkingLimitReachedErrorListener(continuation)
            )
            MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
        }
    }

    private suspend fun isValidateCard(
        context: Context,
        cardNumber: String
    ): Result<Boolean> {
        return suspendCoroutine { continuation ->
            // * Verify if the card is registered in TransMiPass
            Log.d("TAG", "isValidateCard: $cardNumber")
            // JSONObject.put can throw. The catch turns that into a failed Result, and
            // return@suspendCoroutine leaves the block before any request is queued.
            val jsonObject = try {
                JSONObject().apply {
                    put("card", cardNumber)
                }
            }catch (e:Exception) {
                continuation.resume(Result.failure(e))
                return@suspendCoroutine
            }
            val jsonRequest = IsValidateCardRequest(
                "https://api.transit-service.example/api/TransmipassSubscriber/ValidateCard",
                jsonObject,
                IsValidateCardResponseListener(continuation),
                IsValidateCardErrorListener(continuation)
            )
            MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
        }
    }

    private suspend fun isTheCardOwner(
        context: Context,
        cardNumber: String
    ): Result<Boolean> {
        return suspendCoroutine { continuation ->
            val url = "https://api.transit-service.example/api/TransmipassSubscriber/IsTheCardOwner?CardNumber=${Uri.encode(cardNumber)}"
            val jsonRequest = IsTheCardOwnerRequest(url, IsTheCardOwnerResponseListener(continuation), IsTheCardOwnerErrorListener(continuation))
            MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
        }
    }

    private suspend fun updateSubscriber(
        context: Context,
        status: Boolean,
        cardId: String? = null,
        ownerIsActive: Boolean
    ): Result<Boolean> {
        return suspendCoroutine { continuation ->
            val jsonObject = try {
                JSONObject().apply {
                    put("status", status)
                    // cardId is added only when it is non-null, not blank after trim, and not the
                    // literal text "null". For example, "  " and "null" are both left out, while
                    // "2011555" is sent.
                    if(cardId !=null && cardId.trim().toString().isNotEmpty() && cardId != "null")
                        put("cardId", cardId)
                    put("ownerIsActive", ownerIsActive)
                }
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
                return@suspendCoroutine
            }

            // Logs the whole request body, including the card id, to Logcat.
            Log.d("UpdateSubscriber", "JSON generado: $jsonObject") // Depuración

            // The body always has status and ownerIsActive, and it has cardId only when the check
            // above passed.
            val jsonRequest = UpdateSubscriberRequest(
                "https://api.transit-service.example/api/TransmipassSubscriber/UpdateSubscriber",
                jsonObject,
                UpdateSubscriberResponseListener(continuation),
                UpdateSubscriberErrorListener(continuation)
            )
            MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
        }
    }

    private suspend fun getSubscriberTransMiPass(
        context: Context
    ): Result<SubscriberResponse> {
        // Only this step resumes with a SubscriberResponse instead of a Boolean. onSubmit reads
        // cardId and idPK from it.
        return suspendCoroutine { continuation ->
            val jsonRequest = GetSubscriberRequest(
                "https://api.transit-service.example/api/TransmipassSubscriber/GetSubscriber",
                GetSubscriberResponseListener(continuation),
                GetSubscriberErrorListener(continuation)
            )
            MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
        }
    }

    private suspend fun onAddUseCard(
        context: Context,
        userId: String,
        idCard: String
    ): Result<Boolean> {
        return suspendCoroutine { continuation ->
            val jsonObject = try{
                JSONObject().apply {
                    put("userId", userId)
                    put("idCard", idCard)
                    // cardDescription is always this fixed text, whatever card is added.
                    put("cardDescription", "TransmipassCard")
                }
            }catch (e:Exception) {
                continuation.resume(Result.failure(e))
                return@suspendCoroutine
            }
            val jsonRequest = OnAddUseCardRequest(
                "https://api.transit-service.example/api/TransmipassSubscriber/AddUserCard",
                jsonObject,
                OnAddUseCardResponseListener(continuation),
                AddUseCardErrorListener(continuation)
            )
            MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
        }
    }

    private suspend fun subscriberSubscriptionByCard(
        context: Context,
        cardNumber: String
    ): Result<Boolean> {
        return suspendCoroutine { continuation ->
            val url = "https://api.transit-service.example/api/TransmipassSubscription/SubscriberSubscriptionByCard?Card=${Uri.encode(cardNumber)}"
            val jsonRequest = SubscriberSubscriptionRequest(url, SubscriberSubscriptionResponseListener(continuation), SubscriberSubscriptionErrorListener(continuation))
            MySingleton.getInstance(context).addToRequestQueue(jsonRequest)
        }

    }


    /**
     * Creates a new ApiMaas on each call and returns the Boolean that fetchSesionAuth passes to
     * its callback. Unlike the other wrappers, it uses a cancellable suspension.
     */
    suspend fun refrescarToken(
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = ApiMaas()
            apiMaas.fetchSesionAuth { isSuccess: Boolean ->
                continuation.resume(isSuccess)
            }
        }
    }

    /**
     * Takes any Result. The message comes from its exception, or falls back to "Error desconocido"
     * when there is none. endpoint is VALIDATE_CARD only for the prefix, validation and
     * subscription steps, and null otherwise.
     */
    private fun onError(result: Result<Any>, endpoint: Endpoint? = null) {
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- $endpoint")
        state.update {
            it.copy(
                state = AddCardManuallyTransMiPassState.State.Error(
                    endpoint = endpoint,
                    message = result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            )
        }
    }
}
