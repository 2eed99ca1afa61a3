/*
 * Drives a TransMiPass data-confirmation screen by turning screen events into Volley requests and
 * publishing the outcome through one state flow. Loading the screen fetches the user's profile and
 * then a terms-and-conditions document, one after the other. Each request is wrapped from its
 * Volley callbacks into a suspending call that yields a Result. The profile call copies fields
 * into the shared Model object, and a later submit reads Model.documento from there to ask the
 * server whether the user is eligible. Every request also takes its Authorization and Firmware
 * headers from Model, so these calls depend on the values held there.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.presentation.screens.tickets.data.models.SubscriberResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TermsAndConditionsResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.UserCanHaveResponse
import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class DataConfirmationTransMiPassViewModel : ViewModel() {

    /**
     * Public and mutable, so the screen can read it and resetState can replace it. Its inner state
     * moves between Loading, Success and Error as the handlers below run, and each update swaps in
     * a whole new DataConfirmationTransMiPassState.
     */
    val state = MutableStateFlow(DataConfirmationTransMiPassState())

    fun onEvent(event: DataConfirmationTransMiPassEvent) {
        // Runs in viewModelScope, so the work is cancelled with the ViewModel. Both handlers start
        // their own child coroutine, so this outer one returns almost at once.
        viewModelScope.launch {
            when (event) {
                is DataConfirmationTransMiPassEvent.LoadData -> onLoadData(event.context)
                is DataConfirmationTransMiPassEvent.Submit -> onSubmit(event.context)
            }
        }
    }

    private fun onLoadData(context: Context) {
        // Sets Loading, then awaits the profile and the terms in order. The terms request is only
        // enqueued after the profile callback has resumed the coroutine.
        viewModelScope.launch {
            state.update { it.copy(state = DataConfirmationTransMiPassState.State.Loading) }

            // Must complete before submit, because onUserCanHave builds its query from the
            // Model.documento value that this call stores.
            val profile = loadProfile(context)
            val termsAndCondition: Result<TermsAndConditionsResponse> = loadTermsAndCondition(context)

            // The profile result is checked first, so when both calls fail, the Error message
            // comes from the profile failure.
            val failure = listOf(profile, termsAndCondition).firstOrNull { it.isFailure }
            if (failure != null) {
                onError(failure)
                return@launch
            }

            // Only the terms are kept in Success. The profile data lives in Model, not in this
            // state.
            state.update { it.copy(state = DataConfirmationTransMiPassState.State.Success(termsAndConditions = termsAndCondition.getOrNull())) }

            Log.d("TAG", "loadUI: profile ${profile}")
            Log.d("TAG", "loadUI: termsAndCondition $termsAndCondition")
        }
    }

    private suspend fun loadProfile(context: Context): Result<Unit> {
        // suspendCoroutine does not react to cancellation, so the coroutine waits for one of the
        // listeners even if viewModelScope is cancelled.
        return suspendCoroutine { continuation ->
            val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
                Method.POST, "https://api.mobility-service.example/api/User/GetProfileInformation",
                null,
                { response ->
                    Log.d("TAG", "loadProfile: response -> $response")
                    if (response != null) {
                        try {
                            val code = response.getInt("Code")
                            // A Code of 39 takes a separate path through Utils.modalSesionInciada
                            // instead of reading Data.
                            if (code == 39) {
                                Utils.modalSesionInciada(context)
                            } else {
                                // Indicamos que cargo el perfil completo
                                val dato = response.getJSONObject("Data")
                                // getString throws a JSONException when a key is absent, so
                                // FirstName through Identification are required. Address and the
                                // three flags use opt* and fall back to an empty string and false.
                                val nombre = dato.getString("FirstName")
                                val apellido = dato.getString("FirstLastName")
                                val nombreCompleto = dato.getString("FullName")
                                val email = dato.getString("Email")
                                val celular = dato.getString("PhoneNumber")
                                val documento = dato.getString("Identification")
                                val direccion = dato.optString("Address", "")
                                val usuarioRegistroVSAM: Boolean = dato.optBoolean("RequestVsamEnrolled", false)
                                val usuarioConfrontado: Boolean = dato.optBoolean("ValidateIdentity", false)
                                val infoActualizada: Boolean = dato.optBoolean("IsUpdateInfo", false)
                                // These shared Model fields are written inside the Volley
                                // callback, before the continuation resumes, so code running after
                                // loadProfile already sees them.
                                Model.usuarioRegistroVSAM = usuarioRegistroVSAM
                                Model.usuarioConfrontado = usuarioConfrontado
                                Model.infoUsuarioActualizada = infoActualizada

                                Model.nombre = nombre
                                Model.email = email
                                Model.nombreCompleto = nombreCompleto
                                Model.direccion = direccion

                                if (celular.isNotEmpty()) {
                                    Model.celular = celular
                                } else {
                                    Model.celular = ""
                                }
                                // An empty surname or document leaves whatever Model already held,
                                // rather than clearing it.
                                if (apellido.isNotEmpty()) {
                                    Model.apellido = apellido
                                }
                                if (documento.isNotEmpty()) {
                                    Model.documento = documento
                                }
                                continuation.resume(Result.success(Unit))
                            }
                        } catch (ex: Exception) {
                            // Parsing errors get the same "Response is null" message as a missing
                            // body, so the Error state shows the same text for both.
                            continuation.resume(Result.failure(NullPointerException("Response is null")))
                        }
                    } else {
                        continuation.resume(Result.failure(NullPointerException("Response is null")))
                    }
                },
                JsonObjectRequest@{ error: VolleyError ->
                    try {
                        // When the server replied, the error goes to Utils.guardarErrorHttp. When
                        // there was no reply, such as a timeout or no connection, Model.errorHttp
                        // is set to an empty string.
                        if (error.networkResponse != null) {
                            Utils.guardarErrorHttp(error)
                        } else {
                            Model.errorHttp = ""
                        }
                        // The failure message is the raw reply body decoded as UTF-8, or empty
                        // when there was no reply. onError later puts this text into the Error
                        // state.
                        var data = String(error.networkResponse?.data ?: byteArrayOf(), Charsets.UTF_8)
                        continuation.resume(Result.failure(Exception(data)))
                        return@JsonObjectRequest
                    } catch (ex: Exception) {
                        continuation.resume(Result.failure(ex))
                        return@JsonObjectRequest
                    }
                }) {
                // Volley calls getHeaders when it sends the request, so the token and firmware
                // taken from Model are the values current at that moment.
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Content-Type"] = "application/json"
                    params["Localization"] = "Bogota"
                    params["Authorization"] = Model.accesToken
                    params["Firmware"] = Model.firmware
                    return params
                }
            }
            // The request is enqueued on the queue from MySingleton. The coroutine stays suspended
            // until one of the two listeners resumes it.
            MySingleton.getInstance(context).addToRequestQueue(stringRequest)
        }
    }

    /**
     * Keeps the loaded terms, asks the server about eligibility, records an analytics event and
     * publishes Success with the answer.
     */
    private fun onSubmit(context: Context) {
        viewModelScope.launch {
            // This must be read before Loading is set on the next line, or the cast would give
            // null and the terms would be lost. For example, Success(terms = T) becomes Loading
            // and then Success(T, true or false).
            val result = state.value.state as? DataConfirmationTransMiPassState.State.Success
            state.update { it.copy(state = DataConfirmationTransMiPassState.State.Loading) }
            // Consultar si el usuario puede tener TransMiPass
            val userOrder = onUserCanHave(context).getOrNull()
            // Indicamos el evento a clevertap transmipass registro
            val clevertapEvent = HashMap<String, String>()
            // userOrder is null when the eligibility call failed, so both a failed call and an
            // ineligible user record "Rechazado". Only true records "Aprobada".
            clevertapEvent["Estado"] = if (userOrder == true) "Aprobada" else "Rechazado"
            // Formats the date as eight digits (year, month, day), taken from the device clock in
            // its default time zone.
            clevertapEvent["Fecha"] = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
            Utils.addEventClevertap2(context, "Tarjeta_TransMiPass", clevertapEvent)
            // A null second argument means the eligibility call failed. Submit always ends in
            // Success, never in Error.
            state.update { it.copy(state = DataConfirmationTransMiPassState.State.Success(result?.termsAndConditions, userOrder)) }
        }
    }

    /**
     * Resolves to cognitoUserId from SubscriberResponse.fromJson, which the Result type allows to
     * be null. A null parse result becomes a failure.
     */
    private suspend fun getSubscriberTransMiPass(context: Context): Result<String?> {
        return suspendCoroutine { continuation ->
            val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
                Method.GET, "https://api.mobility-service.example/api/TransmipassSubscriber/GetSubscriber",
                null,
                { response ->
                    Log.d("TAG", "getSubscriberTransMiPass: $response")
                    if (response != null) {
                        val result = SubscriberResponse.fromJson(response.toString())
                        if (result != null) {
                            continuation.resume(Result.success(result.cognitoUserId))
                        } else {
                            continuation.resume(Result.failure(NullPointerException("Response is null")))
                        }
                    } else {
                        continuation.resume(Result.failure(NullPointerException("Response is null")))
                    }
                },
                JsonObjectRequest@{ error: VolleyError ->
                    try {
                        // Unlike the other calls, this error path leaves Model.errorHttp
                        // untouched. It only logs and returns the body text.
                        val data = String(error.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8)
                        Log.d("TAG", "getSubscriberTransMiPass: $data")
                        continuation.resume(Result.failure(Exception(data)))
                        return@JsonObjectRequest
                    } catch (ex: Exception) {
                        continuation.resume(Result.failure(ex))
                        return@JsonObjectRequest
                    }
                }) {
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Content-Type"] = "application/json"
                    params["Authorization"] = Model.accesToken
                    params["Firmware"] = Model.firmware
                    params["Localization"] = "Bogota"
                    return params
                }
            }
            MySingleton.getInstance(context).addToRequestQueue(stringRequest)
        }
    }

    /**
     * Resolves to success(true) only when the parsed reply has eligible == true. A reply that
     * fails to parse, or has any other value, gives success(false). Only a missing body or a
     * request error gives a failure.
     */
    private suspend fun onUserCanHave(context: Context): Result<Boolean> {
        return suspendCoroutine { continuation ->
            try {
                val documentId = Model.documento
                Log.d("TAG", "userCanHave: documentId -> " + documentId)
                // documentType is fixed, and documentId is inserted as it is from Model.documento,
                // which loadProfile sets.
                val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
                    Method.GET, "https://api.mobility-service.example/api/TransmipassSubscriber/UserCanHave?documentType=01&documentId=$documentId",
                    null,
                    { response ->
                        if (response != null) {
                            val json = response.toString()
                            val result = UserCanHaveResponse.fromJson(json)
                            Log.d("TAG", "userCanHave: json -> $json")
                            Log.d("TAG", "userCanHave: result -> $result")
                            if (result?.eligible == true) {
                                continuation.resume(Result.success(true))
                            } else {
                                continuation.resume(Result.success(false))
                            }
                        } else {
                            continuation.resume(Result.failure(NullPointerException("Response is null")))
                        }
                    },
                    JsonObjectRequest@{ error: VolleyError ->
                        try {
                            if (error.networkResponse != null) {
                                Utils.guardarErrorHttp(error)
                            } else {
                                Model.errorHttp = ""
                            }
                            var data = String(error.networkResponse?.data ?: byteArrayOf(), Charsets.UTF_8)
                            continuation.resume(Result.failure(Exception(data)))
                            return@JsonObjectRequest
                        } catch (ex: Exception) {
                            continuation.resume(Result.failure(ex))
                            return@JsonObjectRequest
                        }
                    }) {
                    override fun getHeaders(): Map<String, String> {
                        val params: MutableMap<String, String> = HashMap()
                        params["Content-Type"] = "application/json"
                        params["Localization"] = "Bogota"
                        params["Authorization"] = Model.accesToken
                        params["Firmware"] = Model.firmware
                        return params
                    }
                }
                MySingleton.getInstance(context).addToRequestQueue(stringRequest)
            } catch (ex: Exception) {
                // Reached when building or enqueueing the request throws. Exceptions raised later,
                // inside the listeners, are outside this try.
                Log.d("TAG", "loadTermsAndCondition: Pasando al final.")
                continuation.resume(Result.failure(ex))
            }
        }
    }

    /**
     * Fetches the contract list for the TRANSMI_REGISTRO type. Errors are handled the same way as
     * in loadProfile.
     */
    private suspend fun loadTermsAndCondition(context: Context): Result<TermsAndConditionsResponse> {
        return suspendCoroutine { continuation ->
            try {
                val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
                    Method.GET, "https://api.mobility-service.example/api/AcceptTermsConditions/RetrieveContractsTypesByUser/TRANSMI_REGISTRO",
                    null,
                    { response ->
                        if (response != null) {
                            val json = response.toString()
                            val result = TermsAndConditionsResponse.fromJson(json)
                            Log.d("TAG", "loadTermsAndCondition: result -> $result")
                            if (result != null) {
                                continuation.resume(Result.success(result))
                            } else {
                                // This NullPointerException carries no message, so onError shows
                                // "Error desconocido" when the reply cannot be parsed.
                                continuation.resume(Result.failure(NullPointerException()))
                            }
                        } else {
                            continuation.resume(Result.failure(NullPointerException("Response is null")))
                        }
                    },
                    JsonObjectRequest@{ error: VolleyError ->
                        try {
                            if (error.networkResponse != null) {
                                Utils.guardarErrorHttp(error)
                            } else {
                                Model.errorHttp = ""
                            }
                            var data = String(error.networkResponse?.data ?: byteArrayOf(), Charsets.UTF_8)
                            continuation.resume(Result.failure(Exception(data)))
                            return@JsonObjectRequest
                        } catch (ex: Exception) {
                            continuation.resume(Result.failure(ex))
                            return@JsonObjectRequest
                        }
                    }) {
                    override fun getHeaders(): Map<String, String> {
                        val params: MutableMap<String, String> = HashMap()
                        params["Content-Type"] = "application/json"
                        params["Localization"] = "Bogota"
                        params["Authorization"] = Model.accesToken
                        params["Firmware"] = Model.firmware
                        return params
                    }
                }
                MySingleton.getInstance(context).addToRequestQueue(stringRequest)
            } catch (ex: Exception) {
                Log.d("TAG", "loadTermsAndCondition: Pasando al final.")
                continuation.resume(Result.failure(ex))
            }
        }
    }

    /**
     * Posts a body of the form {"cognitoUserId": id}. An HttpCode of 200 in the reply gives
     * success(true), and any other code gives success(false). A failure comes only from a missing
     * body or a request error.
     */
    private suspend fun createTermsAndConditions(context: Context, cognitoUserId: String): Result<Boolean> {
        return suspendCoroutine { continuation ->
            val json = JSONObject()
            json.put("cognitoUserId", cognitoUserId)
            val stringRequest = object : JsonObjectRequest(
                Method.POST, "https://api.mobility-service.example/api/AcceptTermsConditions/AcceptTermsConditionsTransmipassCreate", json,
                Response.Listener { response ->
                    if (response != null) {
                        Log.d("TAG", "acceptTermsAndConditions: response -> ${response}")
                        // HttpCode is read from the JSON body. It is separate from the HTTP
                        // status, which Volley has already treated as a success by the time this
                        // listener runs.
                        val code = response.getInt("HttpCode")
                        if (code == 200) {
                            continuation.resume(Result.success(true))
                        } else {
                            continuation.resume(Result.success(false))
                        }
                    } else {
                        continuation.resume(Result.failure(NullPointerException("Response is null")))
                    }

                },
                Response.ErrorListener { error: VolleyError ->
                    try {
                        // Returns the raw body text as the failure message without updating
                        // Model.errorHttp.
                        val data = String(error.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8)
                        continuation.resume(Result.failure(Exception(data)))
                        return@ErrorListener
                    } catch (ex: Exception) {
                        continuation.resume(Result.failure(ex))
                        return@ErrorListener
                    }
                }) {
                // Builds the same four headers as the other requests, read from Model when Volley
                // sends the request.
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["Content-Type"] = "application/json"
                    params["Localization"] = "Bogota"
                    params["Authorization"] = Model.accesToken
                    params["Firmware"] = Model.firmware
                    return params
                }
            }
            MySingleton.getInstance(context).addToRequestQueue(stringRequest)
        }
    }

    suspend fun refrescarToken(): Boolean {
        // Wraps ApiMaas().fetchSesionAuth as a suspending call and returns the Boolean its
        // callback passes. No cancellation handler is registered, so cancelling the caller does
        // nothing to the fetch here.
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = ApiMaas()
            apiMaas.fetchSesionAuth { result -> continuation.resume(result) }
        }
    }

    private fun onError(result: Result<*>) {
        // For request errors the message is the reply body text. Only a null message falls back to
        // "Error desconocido".
        val message = result.exceptionOrNull()?.message ?: "Error desconocido"
        state.update { it.copy(state = DataConfirmationTransMiPassState.State.Error(message)) }
    }


    fun resetState() {
        // Drops any Success, Error or Loading value and returns to the default state, so a later
        // observer sees no earlier result.
        state.value = DataConfirmationTransMiPassState()
    }

}
