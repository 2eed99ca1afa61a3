/*
 * Turns callback-based Volley requests made through RepositoryMaas into suspend functions. Each
 * function wraps one request in suspendCancellableCoroutine and resumes it exactly once, from
 * either onSuccess or onError. All three requests send the literal "Bogota" together with the
 * shared Model.accesToken and Model.firmware values. An HTTP 401 always becomes
 * TokenExpiradoException. Every other outcome is mapped per call to a result, an empty list, a
 * false flag or the raw VolleyError.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote.mvp

import android.content.Context

import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TarjetasNoDisponiblesExcepcion
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionModuloMetodoPago
import com.belvetra.maas.app.presentation.util.Utils

import java.util.ArrayList

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.text.Charsets

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONObject

class ModelServicesQuotes : InterfacesServiceQuote.ModelServiceQuote {
    /**
     * Decrypts the response and filters the cards with the "cabify" tag, then returns that list.
     * tipoTarjetas is passed as the repository call's last argument. A decrypt or parse failure
     * resumes the caller with that exception.
     */
    override suspend fun cargarTarjetasServicio(context: Context,tipoTarjetas:String): ArrayList<InformacionMetodoPago>? = suspendCancellableCoroutine { continuation ->
        val repositoryMaas = RepositoryMaas()
        repositoryMaas.consultarUserCards("Bogota", Model.accesToken,Model.firmware,context,object:VolleyCallBackMaas{
            override fun onSuccess(response: JSONObject) {
                try{
                    val datosCifrados = Utils.desEncriptarAES(response)
                    val tarjetasProcesadas = ModelUtils.procesarTarjetasMetodosPago(datosCifrados,"cabify")
                    continuation.resume(tarjetasProcesadas)
                }catch(e: Exception){
                    continuation.resumeWithException(e)
                }
            }

            override fun onError(error: VolleyError) {
                val httpCode = error.networkResponse?.statusCode
                // When the error has no networkResponse, httpCode is null and falls to the else
                // branch, which rethrows the VolleyError itself.
                when (httpCode) {
                    401 -> continuation.resumeWithException(TokenExpiradoException())
                    404 -> {
                        // The 404 body tells whether cards are unavailable or simply none exist
                        try {
                            // If the body is missing, the !! assertion throws. That exception
                            // lands in the catch below and yields an empty list instead of an
                            // error.
                            val cuerpo = String(error.networkResponse.data!!, Charsets.UTF_8)
                            val response = JSONObject(cuerpo)
                            // A body whose httpCode is "500" means cards are unavailable. Any
                            // other value, such as "404", gives an empty list. A missing key
                            // throws and also gives an empty list.
                            val tipoError = response.getString("httpCode")
                            if(tipoError == "500"){
                                continuation.resumeWithException(TarjetasNoDisponiblesExcepcion())
                            }else{
                                val tarjetas = ArrayList<InformacionMetodoPago>()
                                continuation.resume(tarjetas)
                            }
                        }catch (e:Exception){
                            println("error tomando datos")
                            val tarjetas = ArrayList<InformacionMetodoPago>()
                            continuation.resume(tarjetas)
                        }
                    }
                    500 -> continuation.resumeWithException(TarjetasNoDisponiblesExcepcion())
                    else -> continuation.resumeWithException(error)
                }
            }
        },tipoTarjetas)
    }

    /**
     * Resumes with true, the module's modulePaymentMethodCardId and its onlyCredit flag when a
     * matching module exists. Otherwise it resumes with (false, 0, false).
     */
    override suspend fun consultarDatosModuloCabify(context: Context): Triple<Boolean, Int, Boolean> = suspendCancellableCoroutine { continuation ->
        val repositoryMaas = RepositoryMaas()
        repositoryMaas.retrieveModulePaymentMethodCard(
            "Bogota", Model.accesToken, Model.firmware, context,
            object: VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val gson = GsonBuilder().create()
                        // Unlike the other two calls, this one reads the "data" array straight
                        // from the response without desEncriptarAES.
                        val respuestaJsonArray = gson.fromJson(
                                response.getJSONArray("data").toString(),
                                Array<InformacionModuloMetodoPago>::class.java
                        )

                        // first throws when no moduleName equals "cabify" (ignoring case). The
                        // catch then turns that case, like a missing "data" key, into (false, 0,
                        // false).
                        val informacionMoulo = respuestaJsonArray.first {
                            it.moduleName.equals("cabify", true)
                        }

                        continuation.resume(Triple(true,informacionMoulo.modulePaymentMethodCardId,informacionMoulo.onlyCredit))
                    }catch (e:Exception) {
                        continuation.resume(Triple(false, 0,false))
                    }
                }

                // Only transport-level errors reach this method; every failure inside onSuccess is
                // reported as a false result, not as an exception.
                override fun onError(error: VolleyError) {
                    val httpCode = error.networkResponse?.statusCode
                    when (httpCode) {
                        401 -> continuation.resumeWithException(TokenExpiradoException())
                        else -> continuation.resumeWithException(error)
                    }
                }

            }
        )

    }

    /**
     * Only a decrypted httpCode of exactly 200 gives true. Any other code, or a decrypt or parse
     * failure, gives false. HTTP-level failures are thrown from onError instead.
     */
    override suspend fun actualizarMetodPago(
        context: Context,
        idMetodoPago: Int,
        idMmoduloCabify: Int
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val repositoryMaas = RepositoryMaas()
        // idMetodoPago and idMmoduloCabify are sent as updateDefaultCard's final two arguments,
        // after the callback.
        repositoryMaas.updateDefaultCard("Bogota", Model.accesToken,Model.firmware,context,
            object:VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try {
                        val datosResultantes = Utils.desEncriptarAES(response)
                        val httpCode = datosResultantes.getInt("httpCode")
                        if(httpCode == 200){
                            continuation.resume(true)
                        }else{
                            continuation.resume(false)
                        }
                    }catch (e:Exception){
                        continuation.resume(false)
                    }
                }

                override fun onError(error: VolleyError) {
                    val httpCode = error.networkResponse?.statusCode
                    when (httpCode) {
                        401 -> continuation.resumeWithException(TokenExpiradoException())
                        else -> continuation.resumeWithException(error)
                    }
                }
            },idMetodoPago,idMmoduloCabify
        )
    }
}
