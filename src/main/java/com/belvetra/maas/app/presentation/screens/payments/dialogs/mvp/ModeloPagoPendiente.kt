/*
 * Wraps the payment backend's callback-based Volley calls in suspend functions so that callers get
 * a direct result or an exception. Each function builds a callback or request whose listeners
 * resume the coroutine exactly once. Four of the network calls turn an HTTP 401 into
 * TokenExpiradoException. Requests send the current Model.accesToken and Model.firmware.
 * cargarTarjetasCredito fills the modulosPorTarjeta cache, and esTarjetaVinculadaAModulo reads it,
 * so cards must be loaded before links to modules are checked.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp

import android.content.Context
import com.android.volley.Request
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TarjetasNoDisponiblesExcepcion
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classResponseObject.GetDeferredTransactionPendingResponse
import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.data.models.classResponseObject.PendingPaymenResponse
import com.belvetra.maas.app.data.models.classResponseObject.ServicesResponse
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionModuloMetodoPago
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implementación del Modelo para DialogPagoPendiente.
 */
class ModeloPagoPendiente : InterfacesDialogPagoPendiente.ModelDialogPagoPendiente {

    /**
     * Decrypts the card response and records each card's module names. It then builds the card
     * list from the same decrypted JSON, so the list and the cached module map come from one
     * response.
     */
    override suspend fun cargarTarjetasCredito(context: Context, tipoTarjetas: String): ArrayList<InformacionMetodoPago> {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val desentryptado = Utils.desEncriptarAES(response)
                        // Guarda los módulos asociados a cada tarjeta
                        val tarjetas = desentryptado.optJSONArray("data")
                        if (tarjetas != null) {
                            // Keys are pwCustomerCardId values, and a duplicate id overwrites the
                            // earlier entry. Cards with no modules array, or an empty one, get no
                            // entry.
                            val modulos = LinkedHashMap<Int, List<String>>()
                            for (i in 0 until tarjetas.length()) {
                                val tarjeta = tarjetas.getJSONObject(i)
                                // If any card lacks this key, getInt throws and the catch passes
                                // the exception on. The cached map is left unchanged, because it
                                // is only replaced after the loop.
                                val cardId = tarjeta.getInt("pwCustomerCardId")
                                val modulosTarjeta = tarjeta.optJSONArray("modules")
                                if (modulosTarjeta != null && modulosTarjeta.length() > 0) {
                                    modulos[cardId] = (0 until modulosTarjeta.length()).map {
                                        modulosTarjeta.getJSONObject(it).getString("moduleName")
                                    }
                                }
                            }
                            // The whole map is swapped at once. If the response has no "data"
                            // array, the previous map stays.
                            modulosPorTarjeta = modulos
                        }
                        val listaTarjetas = ModelUtils.procesarTarjetasMetodosPago(desentryptado, "")
                        continuation.resume(listaTarjetas)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    // statusCode is null when there is no network response, such as on a timeout.
                    // That case falls to the else branch and rethrows the original VolleyError.
                    val statusCode = error.networkResponse?.statusCode
                    when (statusCode) {
                        401 -> continuation.resumeWithException(TokenExpiradoException())
                        404 -> {
                            try {
                                // A 404 body of {"httpCode":"500"} throws
                                // TarjetasNoDisponiblesExcepcion. Any other httpCode gives an
                                // empty list. A body that is not JSON, or has no httpCode, is
                                // caught below and also gives an empty list.
                                val jsonError = JSONObject(String(error.networkResponse.data))
                                if (jsonError.getString("httpCode") == "500") {
                                    continuation.resumeWithException(TarjetasNoDisponiblesExcepcion())
                                } else {
                                    continuation.resume(ArrayList())
                                }
                            } catch (e: Exception) {
                                println("error tomando datos")
                                continuation.resume(ArrayList())
                            }
                        }
                        500 -> continuation.resumeWithException(TarjetasNoDisponiblesExcepcion())
                        else -> continuation.resumeWithException(error)
                    }
                }
            }
            // A new repository is created per call, and the token is read at this moment, so it
            // must already be set.
            RepositoryMaas().consultarUserCards("Bogota", Model.accesToken, Model.firmware, context, callback, tipoTarjetas)
        }
    }

    /**
     * Reads tarjetas.activo from the raw response, which is not decrypted here. A missing object
     * or field yields false. Every Volley error is rethrown unchanged, with no 401 mapping.
     */
    override suspend fun traerBanderaMantenimientoTarjetas(context: Context): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val gson = GsonBuilder().create()
                        val respuestamodulos: ServicesResponse? = gson.fromJson(response.toString(), ServicesResponse::class.java)
                        continuation.resume(respuestamodulos?.tarjetas?.activo ?: false)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resumeWithException(error)
                }
            }
            RepositoryMaas().consultarVentanasMantenimiento("Bogota", Model.firmware, context, callback)
        }
    }

    /**
     * Written only by cargarTarjetasCredito. It stays empty on a new instance until a card load
     * succeeds with a "data" array.
     */
    private var modulosPorTarjeta: Map<Int, List<String>> = emptyMap()

    /**
     * Finds the first module whose name equals nombreModulo, ignoring case. For modules "Parking"
     * and "Transit" and the input "transit", it returns (true, Transit's card id, Transit's
     * onlyCredit). A missing array, a parse error or no match (first throws) all give (false, 0,
     * false) instead of an exception.
     */
    override suspend fun consultarDatosModulo(context: Context, nombreModulo: String): Triple<Boolean, Int, Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val gson = GsonBuilder().create()
                        val datosRecibidos = gson.fromJson(
                            response.getJSONArray("data").toString(),
                            Array<InformacionModuloMetodoPago>::class.java
                        )
                        val modulo = datosRecibidos.first { it.moduleName.equals(nombreModulo, ignoreCase = true) }
                        // Retorna Triple: (esValido, idTarjetaActual, onlyCredit)
                        continuation.resume(Triple(true, modulo.modulePaymentMethodCardId, modulo.onlyCredit))
                    } catch (e: Exception) {
                        continuation.resume(Triple(false, 0, false))
                    }
                }

                // Unlike body problems, HTTP failures propagate: 401 becomes
                // TokenExpiradoException and others are rethrown.
                override fun onError(error: VolleyError) {
                    if (error.networkResponse?.statusCode == 401) {
                        continuation.resumeWithException(TokenExpiradoException())
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }
            RepositoryMaas().retrieveModulePaymentMethodCard("Bogota", Model.accesToken, Model.firmware, context, callback)
        }
    }

    /**
     * Success depends on the decrypted body's httpCode, not on the HTTP status. An HTTP 200 whose
     * body says 400 returns false, and a failed decryption or parse also returns false.
     */
    override suspend fun actualizarMetodoPago(context: Context, idMetodoPago: Int, idModulo: Int): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val respDesencrip = Utils.desEncriptarAES(response)
                        continuation.resume(respDesencrip.getInt("httpCode") == 200)
                    } catch (e: Exception) {
                        continuation.resume(false)
                    }
                }

                override fun onError(error: VolleyError) {
                    if (error.networkResponse?.statusCode == 401) {
                        continuation.resumeWithException(TokenExpiradoException())
                    } else {
                        continuation.resumeWithException(error)
                    }
                }
            }
            RepositoryMaas().updateDefaultCard(
                "Bogota", Model.accesToken, Model.firmware,
                context, callback, idMetodoPago, idModulo
            )
        }
    }

    /**
     * Synchronous and uses only the cached map. It is false for an unknown card, a card without
     * modules, or before any cards are loaded.
     */
    override fun esTarjetaVinculadaAModulo(cardId: Int, nombreModulo: String): Boolean {
        val modulos = modulosPorTarjeta[cardId] ?: return false
        // Compara sin distinguir mayúsculas
        return modulos.any { it.equals(nombreModulo, ignoreCase = true) }
    }

    override suspend fun aplicarPago(context: Context, pwDeferredTransactionId: Int): Pair<Boolean, String> {
        return suspendCancellableCoroutine { continuation ->
            val json = JSONArray()
            val objeto = JSONObject()
            try {
                objeto.put("pwDeferredTransactionId", pwDeferredTransactionId)
                json.put(objeto)
            } catch (je: Exception) {
                // Si falla el JSON, se continúa con array vacío
            }

            val endpoint = "https://api.payments.example/api/Payment/ApplyPendingPayment"
            val requestObject =
                object : JsonObjectRequest(
                    Request.Method.POST, endpoint, null,
                    aplicado@{ response ->
                        try {
                            val respuestaFinal = GsonBuilder().create().fromJson(
                                response.toString(),
                                PendingPaymenResponse::class.java
                            )

                            // For id 42, the entries [{41,CONFIRMED},{42,PENDING}] give (false,
                            // "Error al realizar el pago"), while {42,"Confirmed"} gives (true,
                            // "").
                            if (respuestaFinal?.data?.paymentsInformation != null &&
                                respuestaFinal.data.paymentsInformation.isNotEmpty()
                            ) {
                                for (items in respuestaFinal.data.paymentsInformation) {
                                    // Both ids are compared by their text form.
                                    if (items.pwDeferredTransactionId.toString() == "$pwDeferredTransactionId") {
                                        if (items.status.contains("CONFIRMED", ignoreCase = true)) {
                                            continuation.resume(Pair(true, ""))
                                            // Leaves the listener right after resuming, so the
                                            // failure resume below is not reached. Resuming twice
                                            // would throw IllegalStateException.
                                            return@aplicado
                                        }
                                    }
                                }
                            }
                            continuation.resume(Pair(false, "Error al realizar el pago"))
                        } catch (e: Exception) {
                            // Parse failures get a different message from a missing confirmation,
                            // so the two cases differ only by text.
                            continuation.resume(Pair(false, "Error al procesar la respuesta"))
                        }
                    },
                    { error ->
                        try {
                            // Stores the response's error details, or resets Model.errorHttp when
                            // there was no response, so a value from an earlier call is not left
                            // behind.
                            if (error.networkResponse != null) {
                                Utils.guardarErrorHttp(error)
                            } else {
                                Model.errorHttp = ""
                            }
                        } catch (e: Exception) {
                            // Error en logging, continuamos
                        }

                        // Only 401 becomes an exception. Every other failure, including no
                        // response, resumes with a false pair.
                        if (error.networkResponse !=
                            null && error.networkResponse.statusCode == 401) {
                            continuation.resumeWithException(TokenExpiradoException())
                        } else {
                            continuation.resume(Pair(false, "Error al realizar el pago"))
                        }
                    }
                    ) {
                    // The token is sent as-is in Authorization, with the same four headers used by
                    // the pending-debt query.
                    override fun getHeaders(): MutableMap<String, String>? {
                        return mutableMapOf(
                            "Content-Type" to "application/json",
                            "Localization" to "Bogota",
                            "Firmware" to Model.firmware,
                            "Authorization" to Model.accesToken
                        )
                    }

                    // The constructor received a null body, and JsonObjectRequest takes only a
                    // JSONObject, so the JSON array is sent by overriding the body bytes.
                    override fun getBody(): ByteArray {
                        return json.toString().toByteArray(Charsets.UTF_8)
                    }
                }

            MySingleton.getInstance(context).addToRequestQueue(requestObject)
        }
    }

    /**
     * Never throws: any HTTP, network or parse failure yields an empty list, so an empty result
     * can mean either no debts or a failed call. Error details go only to Model.errorHttp.
     */
    override suspend fun consultarDeudasPendientes(context: Context): List<PagoPendienteItem> {
        return suspendCancellableCoroutine { continuation ->
            val endpoint = "https://api.payments.example/api/Payment/GetDeferredTransactionPending"
            val requestObject =
                object : JsonObjectRequest(
                    Request.Method.GET, endpoint, null,
                    { response ->
                        try {
                            // Parsing is delegated, and a null parse result becomes an empty list.
                            val responseGetEndpoint = GetDeferredTransactionPendingResponse.fromJson(response.toString())
                            val deudas = responseGetEndpoint?.toPagoPendienteItems() ?: emptyList()
                            continuation.resume(deudas)
                        } catch (e: Exception) {
                            continuation.resume(emptyList())
                        }
                    },
                    { error ->
                        if (error.networkResponse != null) {
                            Utils.guardarErrorHttp(error)
                        } else {
                            Model.errorHttp = ""
                        }

                        continuation.resume(emptyList())
                    }
                ) {
                    override fun getHeaders(): MutableMap<String, String> {
                        return mutableMapOf(
                            "Content-Type" to "application/json",
                            "Localization" to "Bogota",
                            "Authorization" to Model.accesToken,
                            "Firmware" to Model.firmware,
                        )
                    }
                }

            // Queued on the shared request queue; the listeners above complete the coroutine.
            MySingleton.getInstance(context).addToRequestQueue(requestObject)
        }
    }
}
