/*
 * Links a card to the signed-in subscriber by running server calls one after another inside a
 * single coroutine, and reports progress as Loading, LimitReached, Error or Success through a
 * state flow. Each call is a private suspend function that builds a request, hands it to the
 * request queue held by MySingleton, and stays suspended until its listener or error listener
 * resumes it with a Result. The steps must run in order: linking limit, card prefix and server
 * validation, subscription lookup, ownership check, subscriber lookup, subscriber update, then
 * adding the card. The first failure is passed to onError and ends the run.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import com.belvetra.maas.app.presentation.screens.transmipass.manual.Endpoint
import com.belvetra.maas.app.presentation.screens.transmipass.manual.UpdateSubscriberErrorListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class AddCardTransMiPassViewModel : ViewModel() {

    private val _state = MutableStateFlow(AddCardTransMiPassState())
    /**
     * This is the same MutableStateFlow object as _state, not a read-only view, so collectors see
     * every update made through _state.
     */
    val state = _state
    /**
     * The event object decides what to do, receiving this ViewModel; the coroutine is cancelled
     * along with viewModelScope.
     */
    fun onEvent(event: AddCardTransMiPassEvent) {
        viewModelScope.launch {
            event.handleEvent(this@AddCardTransMiPassViewModel)
        }
    }

    /**
     * Loading is set before any request, and each step returns early on failure, so later requests
     * are never sent once one step fails.
     */
    fun onSubmitNFC(context: Context, cardNumber: String) {
        viewModelScope.launch {
            _state.update { it.copy(state = AddCardTransMiPassState.State.Loading) }
            //LIMITE DE TARJETAS REACHED
            val hasLinkingReachedLimit = onLinkingLimitReached(context)
            // A failed lookup becomes Error with no endpoint; only a success of exactly true means
            // LimitReached, so false lets the flow continue.
            if (hasLinkingReachedLimit.isFailure) {
                onError(hasLinkingReachedLimit)
                return@launch
            }
            if (hasLinkingReachedLimit.getOrNull() == true) {
                _state.update { it.copy(state = AddCardTransMiPassState.State.LimitReached) }
                return@launch
            }
            //VALIDACION TARJETA
            if (!cardNumber.startsWith("2011")) {
                val result: Result<Boolean> =
                    Result.failure(NullPointerException("El número de tarjeta debe comenzar con '2011'"))
                onError(result, Endpoint.VALIDATE_CARD)
                return@launch
            }
            // Only isFailure is checked here, so a successful result continues whatever its
            // Boolean value.
            val isValidateCard = isValidateCard(context, cardNumber)
            if (isValidateCard.isFailure) {
                onError(isValidateCard, Endpoint.VALIDATE_CARD)
                return@launch
            }
            //OBTENER INFORMACIÓN DE LA TARJETA
            val subscriberSubscriptionByCard =
                subscriberSubscriptionByCard(context, cardNumber)
            // Failures from this lookup are also reported under VALIDATE_CARD, so the screen
            // treats them like card validation errors.
            if (subscriberSubscriptionByCard.isFailure) {
                onError(subscriberSubscriptionByCard, Endpoint.VALIDATE_CARD)
                return@launch
            }

            //USUARIO ES DUEÑO DE LA TARJETA
            val isTheCardOwner = isTheCardOwner(context, cardNumber)
            if (isTheCardOwner.isFailure) {
                onError(isTheCardOwner)
                return@launch
            }

            // If the ownership call succeeds, a null value counts as not the owner.
            val ownerIsActive = isTheCardOwner.getOrNull() ?: false

            //OBTENER INFORMACIÓN DEL USUARIO
            val getSubscriberTransMiPass = getSubscriberTransMiPass(context)
            if (getSubscriberTransMiPass.isFailure) {
                onError(getSubscriberTransMiPass)
                return@launch
            }

            //ACTUALIZAR EL SUSCRIPTOR
            val infoUser = getSubscriberTransMiPass.getOrNull()
            if (infoUser==null){
                onError(getSubscriberTransMiPass)
                return@launch
            }
            // An owner sends the scanned cardNumber with ownerIsActive true. Otherwise the
            // subscriber's own cardId is sent with false. If that cardId is null, toString gives
            // "null", and updateSubscriber leaves the cardId key out.
            val updateSubscriber =
                if (ownerIsActive) {
                     updateSubscriber(
                        context,
                        true,
                        cardNumber,
                       true
                    )
                } else {
                     updateSubscriber(
                        context,
                        true,
                        infoUser.cardId.toString(),
                        false
                    )
                }


            if (updateSubscriber.isFailure) {
                onError(updateSubscriber)
                return@launch
            }
            //AGREGAR LA TARJETA AL USUARIO
            val idUser = infoUser.idPK.toString()
            val onAddUseTatCard = onAddUseCard(context, idUser, cardNumber)
            if (onAddUseTatCard.isFailure) {
                onError(onAddUseTatCard)
                return@launch
            }

            // Success is set only after every step above has succeeded.
            _state.update { it.copy(state = AddCardTransMiPassState.State.Success) }
        }
    }

    /**
     * suspendCoroutine cannot be cancelled, so this coroutine waits until one of the two listeners
     * holding the continuation resumes it.
     */
    private suspend fun onLinkingLimitReached(context: Context): Result<Boolean> =
        suspendCoroutine { continuation ->
            val url = "https://api.transit.example/api/TransmipassSubscriber/LinkingLimitReached"
            val listener = LinkingLimitListener(continuation)
            val errorListener = LinkingLimitErrorListener(continuation)
            val request = LinkingLimitRequest(url, listener, errorListener)
            MySingleton.getInstance(context).addToRequestQueue(request)
        }

    private suspend fun isValidateCard(
        context: Context,
        cardNumber: String
    ): Result<Boolean> = suspendCoroutine { continuation ->
        Log.d("TAG", "isValidateCard: $cardNumber")
        // If building the body throws, the coroutine resumes with that failure and returns before
        // any request is queued.
        val jsonBody = try {
            JSONObject().apply {
                put("card", cardNumber)
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
            return@suspendCoroutine
        }

        val url = "https://api.transit.example/api/TransmipassSubscriber/ValidateCard"
        val listener = ValidateCardResponseListener(continuation)
        val errorListener = ValidateCardErrorListener(continuation)

        val request = ValidateCardJsonRequest(url, jsonBody, listener, errorListener)
        MySingleton.getInstance(context).addToRequestQueue(request)
    }

    private suspend fun isTheCardOwner(context: Context, cardNumber: String): Result<Boolean> =
        suspendCoroutine { continuation ->
            val url = "https://api.transit.example/api/TransmipassSubscriber/IsTheCardOwner?CardNumber=$cardNumber"
            val listener = OwnerResponseListener(continuation)
            val errorListener = OwnerErrorListener(continuation)

            val request = OwnerJsonRequest(url, listener, errorListener)
            MySingleton.getInstance(context).addToRequestQueue(request)
        }

    /**
     * cardId is optional. When it is null, blank or the text "null", the body carries only status
     * and ownerIsActive.
     */
    private suspend fun updateSubscriber(
        context: Context,
        status: Boolean,
        cardId: String? = null,
        ownerIsActive: Boolean
    ): Result<Boolean> = suspendCoroutine { continuation ->
        val jsonBody = try {
            JSONObject().apply {
                put("status", status)
                cardId?.let {
                    // For example, "  " and "null" are dropped, while "12345" is sent as cardId.
                    val validCardId = it.takeUnless { it.trim().isEmpty() || it == "null" }
                    validCardId?.let { id -> put("cardId", id) }
                }
                put("ownerIsActive", ownerIsActive)
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
            return@suspendCoroutine
        }
        // Logs the final body, so it shows whether cardId was kept or dropped.
        Log.d("UpdateSubscriber", "JSON generado: $jsonBody")

        val url = "https://api.transit.example/api/TransmipassSubscriber/UpdateSubscriber"
        val listener = UpdateSubscriberListener(continuation)
        val errorListener = UpdateSubscriberErrorListener(continuation)

        val request = UpdateSubscriberRequest(url, jsonBody, listener, errorListener)
        MySingleton.getInstance(context).addToRequestQueue(request)
    }

    /**
     * The URL carries no parameters; the request object built here decides how the subscriber is
     * identified.
     */
    private suspend fun getSubscriberTransMiPass(context: Context): Result<SubscriberResponse> =
        suspendCoroutine { continuation ->
            val url = "https://api.transit.example/api/TransmipassSubscriber/GetSubscriber"
            val listener = SubscriberResponseListener(continuation)
            val errorListener = SubscriberErrorListener(continuation)

            val request = SubscriberJsonRequest(url, listener, errorListener)
            MySingleton.getInstance(context).addToRequestQueue(request)
        }

    /**
     * userId is the subscriber's idPK as text, and idCard is the scanned number from onSubmitNFC.
     */
    private suspend fun onAddUseCard(
        context: Context,
        userId: String,
        idCard: String
    ): Result<Boolean> = suspendCoroutine { continuation ->

        val jsonBody = try {
            JSONObject().apply {
                put("userId", userId)
                put("idCard", idCard)
                // Every card linked through this path gets the same fixed description.
                put("cardDescription", "TransmipassCard")
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
            return@suspendCoroutine
        }

        val url = "https://api.transit.example/api/TransmipassSubscriber/AddUserCard"
        val listener = AddUseCardResponseListener(continuation)
        val errorListener = AddUseCardErrorListener(continuation)

        val request = AddUseCardJsonRequest(url, jsonBody, listener, errorListener)
        MySingleton.getInstance(context).addToRequestQueue(request)
    }

    private suspend fun subscriberSubscriptionByCard(
        context: Context,
        cardNumber: String
    ): Result<Boolean> = suspendCoroutine { continuation ->

        val url = "https://api.transit.example/api/TransmipassSubscription/SubscriberSubscriptionByCard?Card=$cardNumber"

        val listener = SubscriptionByCardListener(continuation)
        val errorListener = SubscriptionByCardErrorListener(continuation)

        val request = SubscriptionByCardRequest(url, listener, errorListener)
        MySingleton.getInstance(context).addToRequestQueue(request)
    }

    /**
     * Unlike the other calls, this one uses suspendCancellableCoroutine, so cancelling the caller
     * also cancels the wait. The Boolean comes from whatever RefreshTokenCallback resumes with.
     */
    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        val listener = RefreshTokenCallback(continuation)
        ApiMaas().fetchSesionAuth(listener)
    }

    /**
     * The screen message is the exception's message, or "Error desconocido" when there is none.
     * The endpoint is VALIDATE_CARD for the three card-checking steps and null for the rest.
     */
    private fun onError(result: Result<*>, endpoint: Endpoint? = null) {
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- $endpoint")
        _state.update {
            it.copy(
                state = AddCardTransMiPassState.State.Error(
                    endpoint = endpoint,
                    message = result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            )
        }
    }
}
