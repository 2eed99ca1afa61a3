/*
 * Turns callback-based Volley requests into suspend functions for a top-up screen. Each method
 * opens a suspendCancellableCoroutine, builds a VolleyCallBackMaas or a Volley listener, and
 * resumes the coroutine once with a result or an exception. Five methods go through RepositoryMaas
 * with the fixed "Bogota" location and the shared Model.accesToken and Model.firmware. The last
 * method builds its own GET request and queues it on MySingleton. Model's fields are read when
 * each call starts, so they must be set before any method runs.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp

import android.content.Context

import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.MySingleton
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.IsActiveCardResponse
import com.belvetra.maas.app.presentation.util.Utils

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

class ModelRecargaTuLlave : InterfacesRecargarTullave.ModelRecargarTuLlave {

    /**
     * Decrypts the response with Utils.desEncriptarAES, then passes the result and the "tullave"
     * tag to ModelUtils.procesarTarjetasMetodosPago. A 404 is mapped to an empty list. Any other
     * failure reaches the caller as an exception.
     */
    override suspend fun cargarTarjetasUsuario(context: Context): ArrayList<InformacionMetodoPago> {
        return suspendCancellableCoroutine { continuation ->
            val callBackMaas = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val info: JSONObject = Utils.desEncriptarAES(response)
                        val tarjetas = ModelUtils.procesarTarjetasMetodosPago(info, "tullave")
                        continuation.resume(tarjetas)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
                override fun onError(error: VolleyError) {
                    try {
                        // If the error has no networkResponse, this property access throws. The
                        // catch below then resumes with that exception instead of the VolleyError.
                        if (error.networkResponse.statusCode == 404) {
                            // No tiene tarjetas, retornar lista vacía
                            continuation.resume(ArrayList())
                        } else {
                            continuation.resumeWithException(error)
                        }
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            }

            RepositoryMaas().consultarUserCards(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBackMaas
            )
        }
    }

    /**
     * The result pairs the decoded "data" array with the response's HideModalNequi flag. A false
     * statusRequest or a 404 both give (empty list, true), which matches the flag's default when
     * the key is absent.
     */
    override suspend fun consultarMedioPagoMasUsado(context: Context): Pair<List<MetodoPagoMasUsado>, Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val callBackMaas = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        // getBoolean throws when the key is missing or not a boolean, so such a
                        // response ends in resumeWithException, not an empty result.
                        val statusRequest = response.getBoolean("statusRequest")
                        if (statusRequest) {
                            val gson = GsonBuilder().create()
                            val metodosPago = gson.fromJson(
                                response.getJSONArray("data").toString(),
                                Array<MetodoPagoMasUsado>::class.java
                            ).asList()
                            val mostrarDialogoNequi = response.optBoolean("HideModalNequi", true)
                            continuation.resume(Pair(metodosPago, mostrarDialogoNequi))
                        } else {
                            continuation.resume(Pair(emptyList(), true))
                        }
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
                override fun onError(error: VolleyError) {
                    try {
                        if (error.networkResponse.statusCode == 404) {
                            continuation.resume(Pair(emptyList(), true))
                        } else {
                            continuation.resumeWithException(error)
                        }
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
            }

            RepositoryMaas().retrievePaymentMethodUsedClient(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBackMaas
            )
        }
    }

    /**
     * The first element is a status code: "1" when the lookup succeeds and ModelUtils reports "1",
     * "0" for any other successful response, and "2" for any transport error. A phone number comes
     * back only with "1" or "2".
     */
    override suspend fun cargarEstadoNequi(context: Context): Pair<String, String> {
        return suspendCancellableCoroutine { continuation ->
            val callBackMaas = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val statusRequest = response.getBoolean("statusRequest")
                        val phoneNumber = response.optString("PhoneNumber", "")
                        // The && chain short-circuits, so getString("moreInformation"), which
                        // throws if the key is missing, runs only after statusRequest is true and
                        // "data" is an object. Example: statusRequest true, data present,
                        // moreInformation "NO_REGISTRADO" gives ("0", "").
                        val resultado = if (statusRequest && response.optJSONObject("data") != null &&
                            response.getString("moreInformation") != "NO_REGISTRADO") {
                            val nequi = ModelUtils.tomarEstadoNequiFromJson(response)
                            if (nequi == "1") {
                                Pair("1", phoneNumber)
                            } else {
                                Pair("0", "")
                            }
                        } else {
                            Pair("0", "")
                        }
                        continuation.resume(resultado)
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
                // Never resumes with an exception, so every error becomes "2". The phone number is
                // read from the JSON error body when one exists; a missing response or an
                // unparsable body gives "".
                override fun onError(error: VolleyError) {
                    val phoneNumber = try {
                        val errorBody: String = String(error.networkResponse.data)
                        val errorNequi = JSONObject(errorBody)
                        errorNequi.optString("PhoneNumber", "")
                    } catch (e: Exception) {
                        ""
                    }
                    continuation.resume(Pair("2", phoneNumber))
                }
            }

            RepositoryMaas().consultarEstadoNequi(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBackMaas
            )
        }
    }

    /**
     * Decodes the "Bancos" array with Gson and keeps only entries whose estado is true. Example:
     * three banks with estado true, false, true give a list of two.
     */
    override suspend fun cargarBancosPSE(context: Context): ArrayList<BancoDTO> {
        return suspendCancellableCoroutine { continuation ->
            val callBackMaas = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val gson = GsonBuilder().create()
                        val bancos = gson.fromJson(
                            response.getJSONArray("Bancos").toString(),
                            Array<BancoDTO>::class.java
                        ).asList().filter { it.estado }
                        continuation.resume(ArrayList(bancos))
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }
                // Unlike the other lookups, every error, 404 included, is passed to the caller
                // unchanged.
                override fun onError(error: VolleyError) {
                    continuation.resumeWithException(error)
                }
            }

            RepositoryMaas().consultarBancosRecargaPSE(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBackMaas
            )
        }
    }

    /**
     * Records a "NequiModalEvent" counter event. Both callbacks resume with Unit, so the caller
     * cannot tell whether the event was stored.
     */
    override suspend fun actualizarMostradoDialogoNequi(context: Context) {
        return suspendCancellableCoroutine { continuation ->
            val callBackMaas = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    continuation.resume(Unit)
                }
                override fun onError(error: VolleyError) {
                    // Fallar silenciosamente
                    continuation.resume(Unit)
                }
            }

            RepositoryMaas().createEventCounter(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBackMaas,
                "NequiModalEvent"
            )
        }
    }

    /**
     * Sends a GET with documentType fixed to 01 and Model.documento appended to the query string
     * as is. Every failure path resolves to false rather than throwing.
     */
    override suspend fun tieneTarjetaTransMiPass(context: Context): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val url = "https://api.service.example/api/TransmipassSubscriber/IsActiveCard?documentType=01&documentId=" +
                    Model.documento

            val jsonObjectRequest = object : JsonObjectRequest(
                Method.GET,
                url,
                null,
                com.android.volley.Response.Listener { response ->
                    val isActive = response?.toString()?.let { jsonString ->
                        IsActiveCardResponse.fromJson(jsonString)?.isActiveCard()
                    } ?: false
                    continuation.resume(isActive)
                },
                com.android.volley.Response.ErrorListener { _ ->
                    continuation.resume(false)
                }
            ) {
                // Sends the same token, firmware and location as the RepositoryMaas calls, but as
                // explicit headers, because this request bypasses the repository.
                override fun getHeaders(): HashMap<String, String> {
                    return hashMapOf(
                        "Content-Type" to "application/json",
                        "Authorization" to Model.accesToken,
                        "Firmware" to Model.firmware,
                        "Localization" to "Bogota"
                    )
                }
            }
            // No cancellation handler is registered, so cancelling the coroutine leaves the
            // request queued. Its later resume is ignored by the cancelled continuation.
            MySingleton.getInstance(context).addToRequestQueue(jsonObjectRequest)
        }
    }
}
