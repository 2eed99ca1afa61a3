/*
 * Loads the pickup portals for the screen by chaining two network calls and merging their results
 * into observable state. loadPoints first fetches a configuration document from the
 * caller-supplied URL, then the fixed points-list endpoint; each Volley callback is bridged into a
 * suspend function that returns a Result. The two responses are joined by id, so names and
 * coordinates come from the points list, while addresses and service hours come from the
 * configuration. Any failure stops the chain and publishes an error message with loading turned
 * off.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.pickup

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.volley.toolbox.JsonObjectRequest
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PointsListResponse
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.Portal
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class PickupTransMiPassViewModel : ViewModel() {

    /**
     * Starts with isLoading true, so the screen shows loading before the first LoadPoints event
     * arrives.
     */
    private val _state: MutableStateFlow<PickupTransMiPassState> =
        MutableStateFlow(PickupTransMiPassState(isLoading = true))

    val state: MutableStateFlow<PickupTransMiPassState>
        get() = _state

    fun onEvent(event: PickupTransMiPassEvent) {
        // loadPoints launches its own coroutine, so this outer coroutine ends at once; repeated
        // events start separate loads that each write state when they finish.
        viewModelScope.launch {
            when (event) {
                is PickupTransMiPassEvent.LoadPoints -> {
                    loadPoints(event.url, event.context)
                }
            }
        }
    }

    fun loadPoints(url: String, context: Context) {
        viewModelScope.launch {
            //Cargando datos
            _state.update {
                // Clears any earlier error so a reload does not keep showing a stale message while
                // loading.
                it.copy(
                    isLoading = true,
                    errorMessage = null
                )
            }

            // Obtencion de S3
            val s3Result = onFetchConfigFromS3(context, url)
            // A failed configuration fetch ends the load here, and the points list is never
            // requested.
            if (s3Result.isFailure) {
                //Cuando fallla el S3 directo no continuamos.
                _state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = s3Result.exceptionOrNull()?.localizedMessage
                    )
                }
                return@launch
            }
            val s3Response = s3Result.getOrThrow()

            // A successful call can still yield a null parse result; this is reported with its own
            // fixed message instead of the exception text.
            if (s3Response == null) {
                _state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = "Fallo al consultar S3"
                    )
                }
                return@launch
            }

            // Obtenemos la lista de puntos
            val pointsResult = onFetchPoints(context)
            // A failed points request stops the load, so service hours from the already fetched
            // configuration are not published either.
            if (pointsResult.isFailure) {
                // strategia que escoge cuando el PointsList falla
                _state.update {
                    it.copy(
                        isLoading = false,
                        errorMessage = pointsResult.exceptionOrNull()?.localizedMessage
                    )
                }
                return@launch
            }
            val pointsResponse = pointsResult.getOrThrow()

            // A null response or a missing list produces an empty portal list, which still clears
            // loading and publishes the service hours.
            val points = pointsResponse?.points ?: emptyList()

            // Cruza las listas, usando los campos relevantes (Id y ID) para cruzar la info y tener las coordenadas correctas
            val addressById = s3Response.portalAddresses.associateBy { it.id }

            // Missing fields fall back to "" and 0.0; for example, lat "4.61" becomes 4.61, while
            // "abc" or null becomes 0.0. A point with no matching configuration id gets an empty
            // address, and if configuration ids repeat, associateBy keeps the last one.
            val portals = points.map { p ->
                Portal(
                    id = p.id ?: "",
                    name = p.name ?: "",
                    lat = p.lat?.toDoubleOrNull() ?: 0.0,
                    long = p.long?.toDoubleOrNull() ?: 0.0,
                    address = addressById[p.id]?.address ?: ""
                )
            }

            // Actualiza los portales finales y el horario de atencion tambien actualizamos el loading a false
            _state.update {
                it.copy(
                    portals = portals,
                    serviceHours = s3Response.serviceHours,
                    isLoading = false
                )
            }
        }
    }

    // Punto de entrada -> PointsList
    private suspend fun onFetchPoints(context: Context): Result<PointsListResponse?> =
        suspendCoroutine { cont ->
            val request = object : JsonObjectRequest(
                Method.GET,
                "https://api.mobility.example/api/TransmipassSubscriber/PointsList",
                null, // sin Body
                { response ->
                    try {
                        // A parse exception is turned into a failure result, so the caller's
                        // isFailure branch handles it instead of the exception escaping the Volley
                        // callback.
                        val parsed = PointsListResponse.fromJson(response.toString())
                        cont.resume(Result.success(parsed))
                    } catch (e: Exception) {
                        cont.resume(Result.failure(e))
                    }
                },
                { error ->
                    val bodyBytes = error.networkResponse?.data
                    // The server's error body is preferred over Volley's message; if both are
                    // null, the fixed fallback text is used.
                    val msg = if (bodyBytes != null) String(
                        bodyBytes,
                        Charsets.UTF_8
                    ) else error.message
                    cont.resume(Result.failure(Exception(msg ?: "Error al obtener puntos")))
                }
            ) {

                // Volley calls this when it sends the request, so the token and firmware are read
                // from Model at that moment.
                override fun getHeaders(): HashMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Content-Type"] = "application/json"
                    headers["Localization"] = "Bogota"
                    headers["Authorization"] = Model.accesToken
                    headers["Firmware"] = Model.firmware
                    return headers
                }
            }
            // The coroutine stays suspended until the success or error callback resumes it, and
            // each path resumes it exactly once.
            MySingleton.getInstance(context).addToRequestQueue(request)
        }

    // Objeto S3 -> configuracion de portales y horario
    private suspend fun onFetchConfigFromS3(context: Context, url: String): Result<TransMiPassS3Response?> =
        suspendCoroutine { cont ->
            val request = object : JsonObjectRequest(
                Method.GET,
                url,
                null,
                { response ->
                    try {
                        val parsed = TransMiPassS3Response.fromJson(response.toString())
                        cont.resume(Result.success(parsed))
                    } catch (e: Exception) {
                        cont.resume(Result.failure(e))
                    }
                },
                { error ->
                    val bodyBytes = error.networkResponse?.data
                    // As with the points request, the raw response body becomes the error text
                    // whenever the server returned one.
                    val msg = if (bodyBytes != null)
                        String(bodyBytes, Charsets.UTF_8)
                    else
                        error.message
                    cont.resume(Result.failure(Exception(msg ?: "Error al obtener config S3")))
                }

            ) {
                // Unlike the points request, this configuration request sends only a content type
                // and no authorization or firmware headers.
                override fun getHeaders(): HashMap<String, String> {
                    val headers = HashMap<String, String>()
                    headers["Content-Type"] = "application/json"
                    return headers
                }
            }
            MySingleton.getInstance(context).addToRequestQueue(request)
        }
}
