/*
 * Wraps callback-based network requests in suspend functions so the presenter can await them. Each
 * method builds a new repository or API object, passes a callback, and resumes the coroutine once
 * from onSuccess or onError. Card loading maps HTTP 500 and 401 to the app's own exceptions. The
 * module lookup turns any parsing failure into a not-found result rather than an error. Token and
 * firmware values are read from Model at call time.
 */
package com.belvetra.maas.app.presentation.screens.parking.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TarjetasNoDisponiblesExcepcion
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionModuloMetodoPago
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.net.HttpURLConnection
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject

class ModelHomeParking : InterfacesHomeParking.ModelIntHomeParking {

    /**
     * Resumes with the cards parsed for "parking". On a 404 whose body is not an httpCode of
     * "500", it resumes with an empty list. Otherwise it fails with
     * TarjetasNoDisponiblesExcepcion, TokenExpiradoException or the Volley error itself.
     */
    override suspend fun cargarTarjetasServicio(
        context: Context,
        tipoTarjetas: String
    ): ArrayList<InformacionMetodoPago> = suspendCancellableCoroutine { continuation ->
        val repository = RepositoryMaas()
        repository.consultarUserCards("Bogota", Model.accesToken, Model.firmware, context, object :
            VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    // Any exception while decoding or parsing is handed to the caller rather than
                    // escaping the callback, so the suspended call still resumes.
                    val json = Utils.desEncriptarAES(response)
                    continuation.resume(ModelUtils.procesarTarjetasMetodosPago(json,"parking"))
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onError(error: VolleyError) {
                // Without a server response (no connection, timeout) the error is passed on as is
                when (error.networkResponse?.statusCode) {
                    HttpURLConnection.HTTP_INTERNAL_ERROR -> { // Error 500 -- Sin tarjetas
                        continuation.resumeWithException(TarjetasNoDisponiblesExcepcion())
                    }
                    HttpURLConnection.HTTP_UNAUTHORIZED -> { //Error 401 -- Token
                        continuation.resumeWithException(TokenExpiradoException())
                    }
                    HttpURLConnection.HTTP_NOT_FOUND -> { // Error 404 -- Servicio de tarjetas no disponibles
                        try {
                            // Intento con datos del error (Si el servidor responde)
                            val datosRespuesta = JSONObject(String(error.networkResponse.data))
                            if(datosRespuesta.getString("httpCode") == "500"){
                                continuation.resumeWithException(TarjetasNoDisponiblesExcepcion())
                                return
                            }
                        } catch (ex: Exception){
                            println("error tomando datos")
                        }
                        // Reached when the body's httpCode is anything but "500" or could not be
                        // read, so the presenter gets an empty list with no error.
                        continuation.resume(ArrayList<InformacionMetodoPago>())
                    }
                    else -> {
                        continuation.resumeWithException(error)
                    }
                }
            }
        }, tipoTarjetas)
    }

    /**
     * Returns (found, module id, only-credit) for the module whose name equals "Parking", ignoring
     * case. If no such module exists, or "data" is missing or malformed, it resumes with (false,
     * 0, false) instead of failing.
     */
    override suspend fun consultarDatosModuloParking(context: Context): Triple<Boolean, Int, Boolean> = suspendCancellableCoroutine { continuation ->
        val repository = RepositoryMaas()
        repository.retrieveModulePaymentMethodCard("Bogota", Model.accesToken, Model.firmware, context, object : VolleyCallBackMaas{
            override fun onSuccess(response: JSONObject) {
                try {
                    val gson = GsonBuilder().create()
                    val modulesCardsPayment = gson.fromJson(response.getJSONArray("data").toString(),Array<InformacionModuloMetodoPago>::class.java)
                    // first throws NoSuchElementException when no module matches, and the catch
                    // below turns that into a not-found result; with two matches, the earliest in
                    // the array wins.
                    val informacionModuloParking = modulesCardsPayment.first { module -> module.moduleName.equals("Parking", ignoreCase = true) }
                    continuation.resume(
                        Triple(
                            true,
                            informacionModuloParking.modulePaymentMethodCardId,
                            informacionModuloParking.onlyCredit
                        )
                    )
                } catch (ex: Exception){
                    continuation.resume(
                        Triple(
                            false,
                            0,
                            false
                        )
                    )
                }

            }
            // Unlike card loading, every error other than 401, including a 500, is passed on
            // unchanged.
            override fun onError(error: VolleyError) {
                if (error.networkResponse?.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    continuation.resumeWithException(TokenExpiradoException())
                } else {
                    continuation.resumeWithException(error)
                }
            }
        })
    }

    /**
     * Resumes with whatever boolean the session fetch reports; the presenter does not check it.
     */
    override suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        ApiMaas().fetchSesionAuth(onResult = { res ->
            continuation.resume(res)
        })
    }

}
