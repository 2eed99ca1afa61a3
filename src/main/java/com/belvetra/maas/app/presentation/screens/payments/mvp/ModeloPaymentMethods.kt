/*
 * Turns callback-based requests into suspend functions for the payment methods screen model. Each
 * network method wraps one RepositoryMaas or ApiMaas call in suspendCancellableCoroutine, and
 * every branch of its callbacks resumes the continuation exactly once. Most requests send the city
 * "Bogota" with the shared Model.accesToken and Model.firmware, so those values must be set before
 * any call. Card and person responses are decrypted with Utils.desEncriptarAES before fields are
 * read, while Nequi and JSON-model responses are read as received. Most methods map an HTTP 401 to
 * TokenExpiradoException, and refrescarToken reports whether ApiMaas could fetch a new session.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.models.classResponseObject.TuLLaveResponse
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONException
import org.json.JSONObject

class ModeloPaymentMethods : InterfacesPaymentMethods.ModelPaymentsMethods {

    /**
     * The error value from ApiMaas is dropped and a bare Exception is raised instead, while a
     * successful response string is returned unchanged.
     */
    override suspend fun consultarS3(key: String): String = suspendCancellableCoroutine { continuation ->
        ApiMaas().consultarS3(key,
            onError = { err ->
                continuation.resumeWithException(Exception())
            },
            onSuccess = { respuesta ->
                continuation.resume(respuesta)
            }
        )
    }

    /**
     * Returns the person id, or an empty string when the person is not found; for example, a 404
     * whose body is {"httpCode":404} gives "".
     */
    override suspend fun consultarSiExistePersona(context: Context): String = suspendCancellableCoroutine { continuation ->
        RepositoryMaas().retrievePersonByCognito("Bogota", Model.accesToken, Model.firmware, context, object :
            VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    // The payload must decrypt and hold a "data" object; otherwise the failure is
                    // replaced by a bare Exception.
                    val datos = Utils.desEncriptarAES(response).getJSONObject("data")
                    // A missing id field also yields "", so callers cannot tell it apart from the
                    // not-found case.
                    val idUser = datos.optString("PwResponsePersonId", "")
                    continuation.resume(idUser)
                } catch (e: Exception) {
                    continuation.resumeWithException(Exception())
                }
            }

            override fun onError(error: VolleyError) {
                try {
                    // networkResponse is read without a null check, so an error that never reached
                    // the server raises a NullPointerException, which the outer catch passes on to
                    // the caller.
                    val statusCode = error.networkResponse.statusCode
                    if (statusCode == 401) {
                        continuation.resumeWithException(TokenExpiradoException())
                    } else if (statusCode == 404) {
                        try {
                            // The 404 body is read as UTF-8 JSON; a body that is not JSON or lacks
                            // "httpCode" makes the inner catch rethrow that parse error.
                            val responseBody = String(error.networkResponse.data, Charsets.UTF_8)
                            val json = org.json.JSONObject(responseBody)
                            val httpCode = json.getInt("httpCode")
                            // An httpCode of 500 inside a 404 reply counts as a server failure
                            // rather than as "person not found".
                            if (httpCode == 500) {
                                continuation.resumeWithException(Exception())
                            } else {
                                continuation.resume("")
                            }
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    } else {
                        continuation.resumeWithException(error)
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        })
    }

    /**
     * Parses the decrypted response into payment cards with ModelUtils.procesarTarjetasMetodosPago
     * under the key "metodos". A 404 returns an empty list, so "no cards" looks the same as a
     * successful empty result.
     */
    override suspend fun cargarTarjetasServicio(context: Context): ArrayList<InformacionMetodoPago> = suspendCancellableCoroutine { continuation ->
        val lista = arrayListOf<InformacionMetodoPago>()
        RepositoryMaas().consultarUserCards("Bogota", Model.accesToken, Model.firmware, context, object :
            VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    val datos = Utils.desEncriptarAES(response)
                    val tarjetas = ModelUtils.procesarTarjetasMetodosPago(datos, "metodos")
                    continuation.resume(tarjetas)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onError(error: VolleyError) {
                // networkResponse is null when the request never reached the server
                when (error.networkResponse?.statusCode) {
                    401 -> continuation.resumeWithException(TokenExpiradoException())
                    // lista is still empty here because nothing adds to it; it exists only as the
                    // 404 result.
                    404 -> continuation.resume(lista)
                    else -> continuation.resumeWithException(error)
                }
            }
        })
    }

    /**
     * These declarations only matter to Java callers; inside the method, decryption and JSON
     * failures reach the caller through resumeWithException, not by being thrown directly.
     */
    @Throws(
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
        JSONException::class
    )
    /**
     * Sends the card's last digits for removal and returns true only when the decrypted
     * statusRequest is true.
     */
    override suspend fun eliminarTarjetaServicio(cardLastDigits: String, context: Context): Boolean = suspendCancellableCoroutine { continuation ->
        RepositoryMaas().removeCardClient("Bogota", Model.accesToken, Model.firmware, cardLastDigits, context, object :
            VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    val datos = Utils.desEncriptarAES(response)
                    // getBoolean throws if statusRequest is missing, and the catch below turns
                    // that into an exception for the caller.
                    val status = datos.getBoolean("statusRequest")
                    if (status) {
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onError(error: VolleyError) {
                val statusCode = error.networkResponse?.statusCode
                if (statusCode == 401) {
                    continuation.resumeWithException(TokenExpiradoException())
                } else {
                    continuation.resumeWithException(error)
                }
            }
        })
    }

    /**
     * The Nequi removal reply is read without decryption. Success requires statusRequest to be
     * true and ModelUtils.getStatusFromJsonEndPointNequi to return code "0" with "SUCCESS"; any
     * other combination gives false.
     */
    override suspend fun eliminarNequiServicio(context: Context): Boolean = suspendCancellableCoroutine { continuation ->
        RepositoryMaas().removeNequi("Bogota", Model.accesToken, Model.firmware, context, object :
            VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    val status = response.getBoolean("statusRequest")
                    if (status) {
                        val (code, messageStatus) = ModelUtils.getStatusFromJsonEndPointNequi(response)
                        if (code == "0" && messageStatus == "SUCCESS") {
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    } else {
                        continuation.resume(false)
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onError(error: VolleyError) {
                // Only a 401 gets special handling; every other error, including one with no
                // network response, is passed on unchanged.
                if (error.networkResponse?.statusCode == 401) {
                    continuation.resumeWithException(TokenExpiradoException())
                } else {
                    continuation.resumeWithException(error)
                }
            }
        })
    }

    /**
     * Returns a pair of state and phone number. Two states are set here directly: "4" for an
     * unregistered account and "5" for any non-401 HTTP error. For example,
     * {"statusRequest":false,"moreInformation":"NO_REGISTRADO"} gives ("4", "").
     */
    override suspend fun consultarEstadoNequi(context: Context): kotlin.Pair<String, String> = suspendCancellableCoroutine { continuation ->
        RepositoryMaas().consultarEstadoNequi("Bogota", Model.accesToken, Model.firmware, context, object :
            VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    val isStatusRequest = response.getBoolean("statusRequest")
                    // The state is parsed before the NO_REGISTRADO check, so if
                    // tomarEstadoNequiFromJson throws on that reply, the caller gets an exception
                    // instead of "4".
                    val estado = ModelUtils.tomarEstadoNequiFromJson(response)
                    val numero = response.optString("PhoneNumber", "")
                    if (!isStatusRequest && response.optJSONObject("data") == null) {
                        // getString throws when moreInformation is absent, so a failed reply
                        // without data or that field ends as an exception.
                        val data = response.getString("moreInformation")
                        if (data == "NO_REGISTRADO") {
                            continuation.resume(Pair("4", ""))
                            // Returning here prevents a second resume on the line below, which
                            // would throw on an already resumed continuation.
                            return
                        }
                    }
                    continuation.resume(Pair(estado, numero))
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onError(error: VolleyError) {
                try {
                    // A missing networkResponse raises a NullPointerException, which the catch
                    // below passes to the caller.
                    val statusCode = error.networkResponse.statusCode
                    if (statusCode == 401) {
                        continuation.resumeWithException(TokenExpiradoException())
                    } else {
                        // The phone number is taken from the error body; a body that is not JSON
                        // ends in the catch instead of state "5".
                        val data = String(error.networkResponse.data, Charsets.UTF_8)
                        val json = JSONObject(data)
                        val number = json.optString("PhoneNumber", "")
                        continuation.resume(Pair("5", number))
                    }
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
        })
    }

    /**
     * Passes through the Boolean that ApiMaas reports for the session refresh, with no error path
     * of its own.
     */
    override suspend fun refrescarToken(): Boolean = suspendCancellableCoroutine { continuation ->
        ApiMaas().fetchSesionAuth(onResult = { res ->
            continuation.resume(res)
        })
    }

    /**
     * Reads the flag and clears it. When errorAddNequi is set, both it and exitoAddNequi are
     * reset, so a second call returns false until something writes the flag again.
     */
    override suspend fun validarSiMostrarMensajeErrorVinculacionNequi(context: Context): Boolean = suspendCancellableCoroutine { continuation ->
        val flag = RepositoryMaas().leerMemoriaBoolean(context, "errorAddNequi")
        if (flag) {
            RepositoryMaas().guardarMemoria(context, "errorAddNequi", false)
            RepositoryMaas().guardarMemoria(context, "exitoAddNequi", false)
        }
        continuation.resume(flag)
    }

    /**
     * Mirrors the error check for exitoAddNequi: reading a true flag clears both Nequi result
     * flags.
     */
    override suspend fun validarSiMostrarExitoNequi(context: Context): Boolean = suspendCancellableCoroutine { continuation ->
        val flag = RepositoryMaas().leerMemoriaBoolean(context, "exitoAddNequi")
        if (flag) {
            RepositoryMaas().guardarMemoria(context, "exitoAddNequi", false)
            RepositoryMaas().guardarMemoria(context, "errorAddNequi", false)
        }
        continuation.resume(flag)
    }

    /**
     * Fetches JSON from the given URL and maps it to TuLLaveResponse. Network and parse failures
     * both give null rather than an exception.
     */
    override suspend fun traerModeloTuLlave(context: Context, urlJson: String): TuLLaveResponse? = suspendCancellableCoroutine { continuation ->
        RepositoryMaas().consultarUrlDadaGet(
            context = context,
            urlString = urlJson,
            ciudad = "Bogota",
            firmware = Model.firmware,
            volleyCallBackMaas = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        // Gson fills TuLLaveResponse by matching JSON keys to its field names.
                        val gson = GsonBuilder().create()
                        val modelo = gson.fromJson<TuLLaveResponse>(response.toString(), TuLLaveResponse::class.java)
                        continuation.resume(modelo)
                    } catch (e: Exception) {
                        continuation.resume(null)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resume(null)
                }
            }
        )
    }

    /**
     * Unlike the other endpoint calls, this one does not map 401 to TokenExpiradoException; every
     * VolleyError reaches the caller as is, and a Gson parse failure is rethrown.
     */
    override suspend fun consultarHasCardDirect(context: Context): HasCardResponse = suspendCancellableCoroutine { continuation ->
        RepositoryMaas().hasCardDirect("Bogota", Model.accesToken, Model.firmware, context, object :
            VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    val gson = GsonBuilder().create()
                    val modelo = gson.fromJson(
                        response.toString(),
                        HasCardResponse::class.java
                    )
                    continuation.resume(modelo)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }

            override fun onError(error: VolleyError) {
                continuation.resumeWithException(error)
            }
        })
    }
}
