/*
 * Loads the TransMiPass home screen by chaining Volley requests, each wrapped in a suspend
 * function that sends one request and resumes with a Result from its listener objects. onLoadData
 * runs these calls one after another, and the card id from the first call feeds card validation
 * and the subscription lookup. The subscription's document fields then feed the balance call. The
 * shared `state` flow moves from Loading to either Loaded or, through onError, Error. Events go to
 * TransMiPassEventHandler, which gets this view model to call back into.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.CardData
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.HasUserCardResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberBalanceResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberSubscriptionResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TermsAndConditionsResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONArray
import org.json.JSONObject

class TransMiPassViewModel : ViewModel() {

    /**
     * Starts as Loading; onLoadData, onAcceptTermsAndConditions and onRemoveUserCard each set it
     * back to Loading before sending their request.
     */
    val state = MutableStateFlow(TransMiPassState(TransMiPassState.State.Loading))

    fun onEvent(event: TransMiPassEvent) {
        // Each event starts its own coroutine with a new handler, so two quick events can run at
        // the same time and both write to `state`.
        viewModelScope.launch { TransMiPassEventHandler(event, this@TransMiPassViewModel).handle() }
    }

    /**
     * Each network step runs in order inside one coroutine. A failed step (other than the balance)
     * calls onError and returns from the launch, so the Loaded state is only set when every
     * checked step has succeeded.
     */
    internal fun onLoadData(url: String, context: Context) {
        viewModelScope.launch {

            state.update { it.copy(state = TransMiPassState.State.Loading) }

            var saldo: SubscriberBalanceResponse?

            val cardMySubscriber = subscriberHasUserCard(context)
                .onFailure { onError(result = Result.failure<Nothing>(it), endpoint = Endpoint.FETCH_SUBSCRIBER);return@launch }
                .getOrNull()

            // When the first call gives no card, the id falls back to "" and the validation
            // request is still sent; a null result counts as false because of the `== true`
            // comparison.
            val isValidate = isValidateCard(context, cardMySubscriber?.cardId ?: "")
                .onFailure { onError(result = Result.failure<Nothing>(it), endpoint = Endpoint.FETCH_SUBSCRIBER);return@launch }
                .getOrNull() == true

            val isOwnerActive = ownerIsActive(context)
                .onFailure { onError(result = Result.failure<Nothing>(it), endpoint = Endpoint.FETCH_SUBSCRIBER);return@launch }
                .getOrNull() == true


            // Card, validation, owner and subscription failures all report
            // Endpoint.FETCH_SUBSCRIBER, so the error state alone does not tell which of these
            // requests failed.
            val usoMySubscriber = subscriberSubscriptionByCard(context, cardMySubscriber?.cardId ?: "")
                .onFailure { onError(result = Result.failure<Nothing>(it), endpoint = Endpoint.FETCH_SUBSCRIBER);return@launch }
                .getOrNull()


            // The balance is only requested when both documentId and documentType are non-blank. A
            // failed balance call is not passed to onError: getOrNull turns it into null, and
            // loading continues.
            if (!usoMySubscriber?.selectedSubscription?.transMiPassSubscriberResponses?.documentId.isNullOrBlank() &&
                !usoMySubscriber?.selectedSubscription?.transMiPassSubscriberResponses?.documentType.isNullOrBlank()) {
                saldo = onSubscriberBalance(
                    context,
                    usoMySubscriber?.selectedSubscription?.transMiPassSubscriberResponses?.documentId ?: "",
                    usoMySubscriber?.selectedSubscription?.transMiPassSubscriberResponses?.documentType ?: ""
                ).getOrNull()
            } else {
                saldo = null
            }

            // The S3 address comes from the caller, not from a fixed address in this class.
            var s3TransMiResponse = onFetchMinimumDays(context, url)
                .onFailure { onError(result = Result.failure<Nothing>(it), endpoint = Endpoint.FETCH_MINIMUM_DAYS);return@launch }
                .getOrNull()

            var termsAndConditionsResponse = onLoadTermsAndCondition(context)
                .onFailure { onError(result = Result.failure<Nothing>(it), endpoint = Endpoint.TERMS_AND_CONDITIONS);return@launch }
                .getOrNull()

            // This first call only decides whether to abort. The value used below comes from a
            // second, separate request, whose failure becomes null through getOrNull.
            lastUsedMethod(context)
                .onFailure { onError(result = Result.failure<Nothing>(it), endpoint = Endpoint.FETCH_SUBSCRIBER);return@launch }

            // For PSE payments the bank name is looked up from the ACH code of the bank used
            val lastUsedMethod = lastUsedMethod(context)
                .getOrNull()
                ?.let { cardData ->
                    if (listOf("PSE", "ZALDENIA-PSE").contains(cardData.method)) {
                        // The full PSE bank list is fetched on every load where the last method is
                        // PSE or ZALDENIA-PSE.
                        val banco = cargarBancosPSE(context)
                            .find { it.codigoAch?.toInt() == cardData.bankUsed?.toIntOrNull() }
                        // The bank is matched by comparing codigoAch and bankUsed as Ints, for
                        // example a bankUsed of "1007" matches the bank whose code converts to
                        // 1007. With no match the name falls back to "PSE".
                        cardData.copy(bankName = banco?.nombre ?: "PSE")
                    } else {
                        cardData
                    }
                }


            // subscriptionToShow starts as the subscription the server marked as selected.
            state.update {
                it.copy(
                    state = TransMiPassState.State.Loaded(
                        isOwner = isOwnerActive,
                        userCard = cardMySubscriber,
                        subscriberSubscription = usoMySubscriber,
                        subscriberBalance = saldo,
                        transMiPassS3 = s3TransMiResponse,
                        isValidCard = isValidate,
                        termsAndCondition = termsAndConditionsResponse,
                        subscriptionToShow = usoMySubscriber?.selectedSubscription,
                        lastUsedMethod = lastUsedMethod
                    )
                )
            }

        }
    }

    //region Home

    private suspend fun subscriberHasUserCard(context: Context): Result<HasUserCardResponse> =
        suspendCoroutine { continuation ->

            val request = HasUserCardRequest(
                url = "https://api.mobility.example/api/TransmipassSubscriber/SubscriberHasUserCard",
                listener = HasUserCardResponseListener(continuation),
                errorListener = HasUserCardErrorListener(continuation)
            )

            // suspendCoroutine does not react to cancellation, so this coroutine stays suspended
            // until one of the two listeners resumes it. Each listener must resume exactly once,
            // because a second resume throws IllegalStateException.
            MySingleton.getInstance(context).addToRequestQueue(request)

        }

    private suspend fun ownerIsActive(context: Context): Result<Boolean> =
        suspendCoroutine { continuation ->

            val request = OwnerIsActiveRequest(
                url = "https://api.mobility.example/api/TransmipassSubscriber/OwnerIsActive",
                listener = OwnerIsActiveResponseListener(continuation),
                errorListener = OwnerIsActiveErrorListener(continuation)
            )

            MySingleton.getInstance(context).addToRequestQueue(request)

        }

    /**
     * The card number is put into the query string as given, with no encoding, and may be "" when
     * the user has no card.
     */
    private suspend fun subscriberSubscriptionByCard(
        context: Context, cardNumber: String
    ): Result<SubscriberSubscriptionResponse> =
        suspendCoroutine { continuation ->

            val request = SubscriptionByCardRequest(
                url = "https://api.mobility.example/api/TransmipassSubscription/SubscriberSubscriptionByCard?Card=${cardNumber}",
                listener = SubscriberSubscriptionResponseListener(continuation),
                errorListener = SubscriberSubscriptionErrorListener(continuation)
            )

            MySingleton.getInstance(context).addToRequestQueue(request)
        }

    /**
     * The card is sent in a JSON body as {"card": cardNumber}, and the listener turns the reply
     * into a Boolean Result.
     */
    private suspend fun isValidateCard(context: Context, cardNumber: String): Result<Boolean> =
        suspendCoroutine { continuation ->

            val jsonParams: JSONObject

            try {
                jsonParams = JSONObject().put("card", cardNumber)
            } catch (e: Exception) {
                continuation.resume(Result.failure(e))
                // Returning here keeps the request from being built after the continuation has
                // already been resumed with the failure.
                return@suspendCoroutine
            }

            val request = IsValidateCardRequest(
                url = "https://api.mobility.example/api/TransmipassSubscriber/ValidateCard",
                jsonObject = jsonParams,
                listener = IsValidateCardListener(continuation),
                errorListener = IsValidateCardErrorListener(continuation)
            )

            MySingleton.getInstance(context).addToRequestQueue(request)

        }

    /**
     * The success type is nullable, so a successful call can still give no balance, which
     * onLoadData stores as null.
     */
    private suspend fun onSubscriberBalance(
        context: Context, documentId: String, documentType: String
    ): Result<SubscriberBalanceResponse?> = suspendCoroutine { continuation ->

        val request = SubscriberBalanceRequest(
            url = "https://api.mobility.example/api/TransmipassSubscriber/Balance?documentType=${documentType}&documentId=${documentId}",
            listener = SubscriberBalanceResponseListener(continuation),
            errorListener = SubscriberBalanceErrorListener(continuation)
        )

        MySingleton.getInstance(context).addToRequestQueue(request)

    }

    /**
     * Unlike the other requests, the address is a parameter, taken from the url passed to
     * onLoadData.
     */
    private suspend fun onFetchMinimumDays(
        context: Context,
        url: String
    ): Result<TransMiPassS3Response?> = suspendCoroutine { continuation ->

        val request = MinimumDaysRequest(
            url = url,
            listener = MinimumDaysResponseListener(continuation),
            errorListener = MinimumDaysErrorListener(continuation)
        )

        MySingleton.getInstance(context).addToRequestQueue(request)

    }

    private suspend fun onLoadTermsAndCondition(context: Context): Result<TermsAndConditionsResponse> =
        suspendCoroutine { continuation ->

            try {
                val request = TermsAndConditionsRequest(
                    url = "https://api.mobility.example/api/AcceptTermsConditions/RetrieveContractsTypesByUser/TRANSMI_REGISTRO",
                    listener = TermsAndConditionsResponseListener(continuation),
                    errorListener = TermsAndConditionsErrorListener(continuation)
                )

                MySingleton.getInstance(context).addToRequestQueue(request)
            } catch (e: Exception) {
                // Any exception while building or queuing the request resumes with a failure, so
                // the caller still receives a Result instead of waiting forever.
                Log.d("TAG", "loadTermsAndCondition: Pasando al final.")
                continuation.resume(Result.failure(e))
            }

        }

    /**
     * Sets Loading but never sets Loaded or Error itself, so the caller has to update `state` from
     * the returned Result. Example body for accepted ids 3 and 5:
     * {"contractsTypesUserAccepts":[{"contractTypeId":3},{"contractTypeId":5}]}.
     */
    internal suspend fun onAcceptTermsAndConditions(
        context: Context,
        termsAndConditions: java.util.ArrayList<ContractsTypeByUserParcelable>?
    ): Result<Boolean> = suspendCoroutine { continuation ->

        try {
            state.update { it.copy(state = TransMiPassState.State.Loading) }

            val jsonParams = JSONObject()
            // Each accepted contract is reduced to its id; no other field of the parcelable is
            // sent.
            val jsonArray = termsAndConditions?.map { JSONObject().put("contractTypeId", it.id) }

            jsonParams.put("contractsTypesUserAccepts", JSONArray(jsonArray))

            val request = AcceptTermsRequest(
                url = "https://api.mobility.example/api/AcceptTermsConditions/AcceptContractsTypesByUser",
                jsonObject = jsonParams,
                listener = AcceptTermsListener(continuation),
                errorListener = AcceptTermsErrorListener(continuation)
            )

            MySingleton.getInstance(context).addToRequestQueue(request)
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }

    }

    /**
     * Like onAcceptTermsAndConditions, this leaves `state` at Loading, and the caller decides what
     * follows from the Result. The response listener also receives the context, unlike the other
     * listeners here.
     */
    internal suspend fun onRemoveUserCard(
        context: Context, userId: Int, cardId: String
    ): Result<Boolean> = suspendCoroutine { continuation ->

        state.update { it.copy(state = TransMiPassState.State.Loading) }

        val jsonParams: JSONObject

        try {
            // The body is {"userId": userId, "cardId": cardId}; a failure here resumes once and
            // returns before any request is queued.
            jsonParams = JSONObject().put("userId", userId).put("cardId", cardId)
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
            return@suspendCoroutine
        }

        val request = RemoveUserCardRequest(
            url = "https://api.mobility.example/api/TransmipassSubscriber/RemoveUserCard",
            body = jsonParams,
            listener = RemoveUserCardResponseListener(context, continuation),
            errorListener = RemoveUserCardErrorListener(continuation)
        )

        MySingleton.getInstance(context).addToRequestQueue(request)
    }

    /**
     * The success value is nullable, so a user with no earlier payment gives a successful null,
     * and lastUsedMethod in the Loaded state is then null.
     */
    private suspend fun lastUsedMethod(context: Context): Result<CardData?> =
        suspendCoroutine { continuation ->

            val request = LastUsedMethodRequest(
                url = "https://api.mobility.example/api/TransmipassSubscriber/LastUsedMethod",
                listener = LastUsedMethodListener(continuation),
                errorListener = LastUsedMethodErrorListener(continuation)
            )

            MySingleton.getInstance(context).addToRequestQueue(request)

        }

    //endregion

    //region pse

    suspend fun cargarBancosPSE(context: Context): java.util.ArrayList<BancoDTO> = suspendCancellableCoroutine { continuation ->

        RepositoryMaas().consultarBancosRecargaPSE(
            "Bogota",
            Model.accesToken,
            Model.firmware,
            context,
            BancosPseCallback(continuation)
        )

    }

    //endregion

    //region refresh token

    suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->

        val apiMaas = ApiMaas()

        // Resumes with whatever Boolean the session auth call passes to its callback.
        apiMaas.fetchSesionAuth { continuation.resume(it) }

    }

    //endregion

    //region Error

    internal fun onError(result: Result<*>, endpoint: Endpoint? = null) {
        // Only the exception's message is kept. A Result with no exception, or one whose message
        // is null, shows "Error desconocido", and endpoint stays null when the caller gives none.
        Log.d("TAG", "onError: result -> ${result.exceptionOrNull()?.message} -- $endpoint")

        state.update {
            it.copy(
                state = TransMiPassState.State.Error(
                    endpoint = endpoint, message = result.exceptionOrNull()?.message ?: "Error desconocido"
                )
            )
        }
    }

    //endregion

}
