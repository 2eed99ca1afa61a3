/*
 * Turns callback-based network requests for a card recharge confirmation screen into suspend
 * functions. Each method builds a RepositoryMaas, sends one request with the session values held
 * in Model (access token, firmware and sometimes the device IP), and resumes the waiting coroutine
 * from the VolleyCallBackMaas callback. The recharge calls return a success flag plus the parsed
 * RecargaResponse. HTTP 401 and 403 become TokenExpiradoException and
 * SesionIniciadaOtroDispositivoException, which callers must handle; refrescarToken is the
 * matching token refresh. The status checks turn every failure into false or 0 instead of
 * throwing. For PSE, crearPagoPSE takes the paymentId that crearCompraPSE returns, and the
 * in-progress transaction id is kept in local storage under one key.
 */
package com.belvetra.maas.app.presentation.screens.tullave.confirmRecharge.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.SesionIniciadaOtroDispositivoException
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.bancolombia.responseDTO.cashout.RecargaResponse
import com.belvetra.maas.app.data.models.classResponseObject.RespuestaPSEDataClass
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Holds no state of its own. Every call reads Model at the moment it runs, so a token refreshed
 * between calls is picked up on the next request.
 */
class ModelConfirmarRecargaTuLlave: InterfacesConfirmarRecarga.ModelConfirmarRecarga {


    /**
     * Recharge charged to a stored card identified by customerCardId. The only outcomes are a Pair
     * result or a thrown exception.
     */
    override suspend fun rechargeCardPw(
        context: Context,
        tarjeta: String,
        valorRecargar: Int,
        customerCardId: Int
    ): Pair<Boolean, RecargaResponse?> {

        // The coroutine stays suspended until one callback resumes it. Each branch resumes exactly
        // once, because a second resume on the same continuation throws. If the coroutine has
        // already been cancelled, the resume is ignored, but the request itself is not cancelled.
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

            apiMaas.rechargeCardPw(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                Model.ipDevice,
                tarjeta,
                valorRecargar,
                customerCardId,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {

                            try {
                                // getBoolean throws JSONException when the key is missing or is
                                // not a boolean. The catch below passes that exception to the
                                // caller.
                                val statusRequest = response.getBoolean("statusTransaction")
                                if (statusRequest){
                                    // Gson maps the whole response body onto RecargaResponse.
                                    // Fields missing from the JSON stay at their default or null
                                    // values.
                                    val responseDTO = Gson().fromJson(
                                        response.toString(),
                                        RecargaResponse::class.java
                                    )
                                    continuation.resume(Pair(true, responseDTO))
                                }else{
                                    // A body reporting false gives the same (false, null) result
                                    // as an HTTP 400 or 404, so the caller cannot tell them apart.
                                    continuation.resume(Pair(false, null))
                                }


                            } catch (e: Exception) {
                                continuation.resumeWithException(e)
                            }



                    }

                    override fun onError(error: VolleyError) {
                        try {
                            // When no HTTP response arrives (timeout, no connection), Volley
                            // leaves networkResponse null. That case falls to the else branch
                            // and the VolleyError itself reaches the caller.
                            when(error.networkResponse?.statusCode) {
                                // Client errors count as an ordinary failed recharge, not an
                                // exception. For example, a 404 resumes with (false, null).
                                400, 404 -> {
                                    continuation.resume(Pair(false, null))
                                }
                                401 -> {
                                    // An expired token surfaces as a typed exception, so the
                                    // caller can run refrescarToken and try again.
                                    continuation.resumeWithException(TokenExpiradoException())
                                }
                                403 -> {
                                    continuation.resumeWithException(SesionIniciadaOtroDispositivoException())
                                }
                                else -> {
                                    continuation.resumeWithException(error)
                                }
                            }
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }
                })
        }
    }

    /**
     * Unlike rechargeCardPw, this sends no device IP and no card id. It also does not check
     * statusTransaction, so any body that parses counts as success.
     */
    override suspend fun rechargeCardNequi(
        context: Context,
        tarjeta: String,
        valorRecargar: Int
    ): Pair<Boolean, RecargaResponse?> {
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

            apiMaas.rechargeCardNequi(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                tarjeta,
                valorRecargar,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                                val responseDTO = Gson().fromJson(
                                    response.toString(),
                                    RecargaResponse::class.java
                                )
                                continuation.resume(Pair(true, responseDTO))

                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        try {
                        // Uses the same status-code mapping as rechargeCardPw. A missing
                        // networkResponse falls to else and rethrows the VolleyError.
                        when(error.networkResponse?.statusCode) {
                            400, 404 -> {
                                continuation.resume(Pair(false, null))
                            }
                            401 -> {
                                continuation.resumeWithException(TokenExpiradoException())
                            }
                            403 -> {
                                continuation.resumeWithException(SesionIniciadaOtroDispositivoException())
                            }
                            else -> {
                                continuation.resumeWithException(error)
                            }
                        }
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                    }
                })
        }
    }

    /**
     * Resumes with whatever boolean fetchSesionAuth hands to its callback. If that callback never
     * runs, the caller stays suspended until cancelled.
     */
    override suspend fun refrescarToken(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            ApiMaas().fetchSesionAuth {
                continuation.resume(it)
            }
        }

    }

    /**
     * True only when the user has at least one card left after filtering the decrypted card list
     * by the "tullave" label.
     */
    override suspend fun validarEstadoRecargaPW(context: Context): Boolean {

        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

                apiMaas.consultarUserCards(
                    "Bogota",
                    Model.accesToken,
                    Model.firmware,
                    context,
                    object : VolleyCallBackMaas {
                        override fun onSuccess(response: JSONObject) {
                            try {
                                // The response is encrypted, so it is decrypted before parsing. A
                                // decryption or parsing failure is caught below and reported as
                                // false.
                                val responseDes = Utils.desEncriptarAES(response)
                                val tarjetas = ModelUtils.procesarTarjetasMetodosPago(responseDes, "tullave")
                                continuation.resume(tarjetas.isNotEmpty())
                            } catch (e: Exception) {
                                continuation.resume(false)
                            }
                        }

                        override fun onError(error: VolleyError) {
                            // A network error also yields false, so an outage looks the same as
                            // having no matching card.
                            continuation.resume(false)
                        }
                    })

        }
    }

    override suspend fun validarEstadoRecargaNequi(context: Context): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

            apiMaas.consultarEstadoNequi(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                       // ModelUtils.tieneNequi alone decides the result from the raw response.
                       // Errors resume with false.
                       continuation.resume(ModelUtils.tieneNequi(response))
                    }

                    override fun onError(error: VolleyError) {
                        continuation.resume(false)
                    }

                })
        }
    }

    /**
     * Creates the PSE purchase whose paymentId crearPagoPSE needs next.
     */
    override suspend fun crearCompraPSE(
        context: Context,
        cardNumber: String,
        names: String,
        lastNames: String,
        documentTypesId: Int,
        phone: String,
        email: String,
        address: String,
        rechargeAmount: Int,
        identificationNumber: String,
        clientId: Int
    ): RespuestaPSEDataClass {
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

            // In this repository call the callback comes before the customer fields, and
            // Model.ipDevice is inserted just before clientId. The argument order must match the
            // repository signature.
            apiMaas.crearCompraPSE(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            // PSE responses use the key statusRequest, while the recharge
                            // responses use statusTransaction.
                            val estado = response.getBoolean("statusRequest")

                            if (estado){
                                val paymentId = response.getString("Payment_id")
                                val fechaCompra = response.getString("CreateDate")
                                val respuesta = RespuestaPSEDataClass(true, paymentId, fechaCompra)
                                continuation.resume(respuesta)
                            }else{
                                // On failure the id and date are empty strings, so callers should
                                // check the boolean flag rather than the strings.
                                val respuesta = RespuestaPSEDataClass(false, "", "")
                                continuation.resume(respuesta)
                            }


                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        // This method has no status-code mapping, so a 401 or 403 reaches the
                        // caller as a raw VolleyError, not a typed exception.
                        continuation.resumeWithException(error)
                    }

                },
                cardNumber,
                names,
                lastNames,
                documentTypesId,
                phone,
                email,
                address,
                rechargeAmount,
                identificationNumber,
                Model.ipDevice,
                clientId
            )
        }
    }

    /**
     * Returns the bank redirect URL for a purchase created by crearCompraPSE.
     */
    override suspend fun crearPagoPSE(
        context: Context,
        paymentId: String,
        achBankCode: String,
        bankName: String
    ): Pair<Boolean, String> {
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

            apiMaas.crearPagoPSE(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val estado = response.getBoolean("statusRequest")

                            if (estado){
                                // The URL is nested three levels deep. For example,
                                // {"statusRequest":true,"data":{"DATA":{"pseURL":"u"}}} yields
                                // (true, "u"). If any level is missing, a JSONException is thrown
                                // and passed on.
                                val data = response.getJSONObject("data")
                                val pseData = data.getJSONObject("DATA")
                                val urlRedireccion = pseData.getString("pseURL")
                                continuation.resume(Pair(true, urlRedireccion))
                            }else{
                                continuation.resume(Pair(false, ""))
                            }


                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        continuation.resumeWithException(error)
                    }

                },
                paymentId,
                achBankCode,
                bankName
            )
        }
    }

    /**
     * Returns the numeric Id from the Status object. A false status, a missing field or a network
     * error all resume with 0 instead of throwing.
     */
    override suspend fun consultarEstadoIdRecargaPSE(
        context: Context,
        idTransaccion: String
    ): Int {
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

            apiMaas.consultarEstadoPagoPSE(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val estado = response.getBoolean("statusRequest")
                            if (estado){
                                // Status is read as a nested object, and its Id is the value
                                // returned. For example, {"statusRequest":true,"Status":{"Id":3}}
                                // gives 3.
                                val status = response.getJSONObject("Status")
                                val idOnzu = status.getInt("Id")
                                continuation.resume(idOnzu)
                            }else{
                                continuation.resume(0)
                            }


                        } catch (e: Exception) {
                            continuation.resume(0)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        continuation.resume(0)
                    }

                },
                idTransaccion
            )
        }
    }

    /**
     * Encodes the outcome as an Int: 1 only when statusRequest is true, and 0 for a false status,
     * a parse failure or a network error.
     */
    override suspend fun enviarConteoRecargaPSE(
        context: Context,
        numeroTarjeta: String,
        codigoACHBanco: String
    ): Int {
        return suspendCancellableCoroutine { continuation ->
            val apiMaas = RepositoryMaas()

            apiMaas.enviarConteoTransaccionPSE(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val estado = response.getBoolean("statusRequest")
                            if (estado){
                                continuation.resume(1)
                            }else{
                                continuation.resume(0)
                            }
                        } catch (e: Exception) {
                            continuation.resume(0)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        continuation.resume(0)
                    }

                },
                numeroTarjeta,
                codigoACHBanco
            )
        }
    }

    /**
     * Uses the same storage key as leeerIdRecargaEnCursoPSE and eliminarIdRecargaPSE, so the three
     * stay consistent only while that key string matches in all of them.
     */
    override suspend fun almacenarIdRecargaEnCursoPSE(context: Context, idTransaccion: String) {
        val apiMaas = RepositoryMaas()
        apiMaas.guardarMemoria(context, "idTransaccionPSE", idTransaccion)
    }

    override suspend fun leeerIdRecargaEnCursoPSE(context: Context): String {
        val apiMaas = RepositoryMaas()
       // Returns whatever leerMemoria gives for the shared key. No network call is made.
       return apiMaas.leerMemoria(context, "idTransaccionPSE")
    }

    override suspend fun eliminarIdRecargaPSE(context: Context) {
        val apiMaas = RepositoryMaas()
        // Clearing writes an empty string under the same key rather than removing the key.
        apiMaas.guardarMemoria(context, "idTransaccionPSE", "")

    }


}
