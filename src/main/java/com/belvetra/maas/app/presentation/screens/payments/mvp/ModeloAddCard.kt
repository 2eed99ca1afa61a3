/*
 * Turns the callback-based repository requests of the add-card payment flow into suspend
 * functions. Each method starts one request and suspends until its success or error callback
 * resumes the coroutine, with either a value or an exception. Credentials and user data come from
 * the shared Model object, and each call builds a new RepositoryMaas. The class keeps no state
 * between calls, so the caller decides the order of the steps and passes the returned ids along.
 * An HTTP 401 is turned into TokenExpiradoException, and refrescarToken is the separate call that
 * renews the session.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TarjetaNoCreditoException
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.ModelConstants
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionModuloMetodoPago
import com.belvetra.maas.app.presentation.util.Utils

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

/**
 * Every method resumes its continuation exactly once on each callback path, so the suspended
 * caller always gets either a value or an exception.
 */
class ModeloAddCard : InterfacesAddCard.ModelAddCard {
    override suspend fun registrarPersona(
        context: Context,
        numeroTelefono: String,
        numeroDocumento: String
    ): Pair<Boolean, String> {
        // The coroutine stays suspended until one of the two callbacks below runs.
        return suspendCancellableCoroutine { cancellableContinuation ->
            RepositoryMaas().createPerson(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                ModelUtils.removerAcentos(Model.nombre!!),
                ModelUtils.removerAcentos(Model.apellido),
                ModelConstants.TIPO_DOCUMENTO,
                numeroDocumento,
                Model.email,
                numeroTelefono,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            // The body is decrypted and its "data" object is read. A decryption
                            // failure or a missing "data" or "id" key lands in the catch and
                            // reaches the caller as an exception.
                            val response =
                                Utils.desEncriptarAES(response).getJSONObject("data")
                            // The flag is always true here, because every failure is reported by
                            // throwing instead of returning false.
                            cancellableContinuation.resume(Pair(true, response.getString("id")))
                        } catch (exception: Exception) {
                            cancellableContinuation.resumeWithException(exception)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        // Only a 401 is mapped to TokenExpiradoException. With no networkResponse
                        // at all, for example on a timeout or with no connection, the raw
                        // VolleyError is rethrown instead.
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            cancellableContinuation.resumeWithException(
                                TokenExpiradoException()
                            )
                        }else{
                            cancellableContinuation.resumeWithException(error)
                        }
                    }
                })
        }
    }

    override suspend fun createTransaction(
        context: Context,
        idPersona: String
    ): Pair<Boolean, String> {
        return suspendCancellableCoroutine { cancellableContinuation ->
            RepositoryMaas().createTransaction(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                idPersona,
                ModelConstants.MONTO_ADD_CARD,
                "Add card",
                Model.ipDevice,
                "",
                "COP",
                context,
                object : VolleyCallBackMaas {
                    // Reads the created transaction's id from the decrypted "data" object, the
                    // same way registrarPersona reads the person id.
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val response =
                                Utils.desEncriptarAES(response).getJSONObject("data")
                            cancellableContinuation.resume(Pair(true, response.getString("id")))
                        } catch (exception: Exception) {
                            cancellableContinuation.resumeWithException(exception)
                        }
                    }

                    // Same error mapping as registrarPersona: a 401 becomes TokenExpiradoException
                    // and anything else passes through unchanged.
                    override fun onError(error: VolleyError) {
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            cancellableContinuation.resumeWithException(
                                TokenExpiradoException()
                            )
                        }else{
                            cancellableContinuation.resumeWithException(error)
                        }
                    }
                })
        }
    }

    override suspend fun tokenizarTarjeta(
        context: Context,
        idTransaction: Int,
        cardHolder: String,
        cardPan: String,
        cardExpiryMonth: String,
        cardExpiryYear: String,
        cardCvv: String,
        moduleID: Int
    ): Boolean {
        return suspendCancellableCoroutine { cancellableContinuation ->
            RepositoryMaas().tokenizeCustomerCard(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                idTransaction,
                cardHolder,
                cardPan,
                cardExpiryYear,
                cardExpiryMonth,
                cardCvv,
                true,
                moduleID,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val response = Utils.desEncriptarAES(response)
                            // The result is the decrypted statusRequest flag, so the server can
                            // return false without an exception being thrown.
                            cancellableContinuation.resume(response.getBoolean("statusRequest"))
                        } catch (exception: Exception) {
                            cancellableContinuation.resumeWithException(exception)
                        }
                    }

                    override fun onError(error: VolleyError) {
                        // The safe call gives null when there is no network response, and null
                        // falls through to the else branch.
                        when (error.networkResponse?.statusCode) {
                            401 ->{
                                cancellableContinuation.resumeWithException(
                                    TokenExpiradoException()
                                )
                            }
                            // A 422 status is reported as TarjetaNoCreditoException, which lets
                            // callers tell this case apart from a generic failure.
                            422 -> {
                                cancellableContinuation.resumeWithException(
                                    TarjetaNoCreditoException()
                                )
                            }else -> {
                                cancellableContinuation.resumeWithException(error)
                            }
                        }
                    }
                })
        }
    }

    override suspend fun consultarIDModuloAgregarTarjeta(
        context: Context,
        moduloAgregarTarjeta: String
    ): Pair<Boolean, Int> {

        return suspendCancellableCoroutine { cancellableContinuation ->
            RepositoryMaas().retrieveModulePaymentMethodCard(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val gson = GsonBuilder().create()
                            // Unlike the other methods, this response is not decrypted. "data" is
                            // read directly as a JSON array.
                            val responseModules = response.getJSONArray("data")
                            // first throws NoSuchElementException when no module matches. The
                            // catch below turns that into Pair(false, 0).
                            val modules = gson.fromJson(responseModules.toString(), Array<InformacionModuloMetodoPago>::class.java)
                                .first {
                                    // The match ignores case. For example, a module named
                                    // "TARJETA" matches the argument "tarjeta".
                                    it.moduleName.equals(moduloAgregarTarjeta, ignoreCase = true)
                                }
                            val moduleID = modules.modulePaymentMethodCardId
                            cancellableContinuation.resume(Pair(true, moduleID))
                        } catch (exception: Exception) {
                            // Any parse or lookup failure here returns false with id 0 instead of
                            // throwing, so callers must check the flag before using the id.
                            cancellableContinuation.resume(Pair(false, 0))
                        }
                    }

                    // Network errors still throw, unlike the parse failures handled above, with a
                    // 401 becoming TokenExpiradoException.
                    override fun onError(error: VolleyError) {
                        if (error.networkResponse != null && error.networkResponse.statusCode == 401) {
                            cancellableContinuation.resumeWithException(
                                TokenExpiradoException()
                            )
                        }else{
                            cancellableContinuation.resumeWithException(error)
                        }
                    }
                })
        }
    }

    override suspend fun refrescarToken() : Boolean{
        // The coroutine resumes with whatever boolean fetchSesionAuth passes to its callback. This
        // method has no exception path of its own.
        return suspendCancellableCoroutine { continuation ->
            ApiMaas().fetchSesionAuth { refresh ->
                continuation.resume(refresh)
            }
        }
    }
}
