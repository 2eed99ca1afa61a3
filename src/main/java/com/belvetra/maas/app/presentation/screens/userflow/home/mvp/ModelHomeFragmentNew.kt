/*
 * Wraps the callback-based RepositoryMaas requests for the home screen as suspend functions, each
 * resuming its coroutine from the Volley callback. Every network method builds a new
 * RepositoryMaas and passes the fixed city "Bogota" with Model.accesToken and Model.firmware. The
 * id and key that recibirLlaveEncriptacionRSA returns are the inputs enviarLlaveEncriptacionAES
 * takes to send a freshly generated AES key. Key exchange, IP lookup and card loading pass most
 * failures to the caller as exceptions, while the Nequi, PSE, contract and profile checks turn
 * failures into false. A few methods only read or write local flags.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home.mvp

import android.content.Context
import co.zaldenia.library.vsam.TuLlaveToolKit
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.StringVolleyCallBackMaas
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUser
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class ModelHomeFragmentNew: InterfaceHomeFragmentNew.ModelHomeFragmentNew {

    /**
     * Resolves to Pair(id, key) read from the "data" object. A missing field throws JSONException
     * and a Volley error is rethrown to the caller. suspendCoroutine is not cancellable, so the
     * caller waits until the callback fires.
     */
    override suspend fun recibirLlaveEncriptacionRSA(context: Context): Pair<String, String> {
        return suspendCoroutine { continuation ->
            RepositoryMaas().consultarClaveEncriptacionTarjeta(
                "Bogota", Model.accesToken, Model.firmware, context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val data = response.getJSONObject("data")
                            val id = data.getString("id")
                            val key = data.getString("key")
                            continuation.resume(Pair(id, key))
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }
                    override fun onError(error: VolleyError) {
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }

    override suspend fun enviarLlaveEncriptacionAES(idLlaveRSA: String, llaveRSA: String, context: Context): Boolean {
        // The AES key is generated and encrypted with the received RSA key before the request, so
        // the plain key is still in scope when the reply arrives and can be stored.
        val llaveAES = Utils.generarLlaveAES()
        val llaveAESEncriptada = Utils.encriptarClave(llaveAES, llaveRSA)
        return suspendCoroutine { continuation ->
            RepositoryMaas().enviarLlaveSimetrica(
                "Bogota", Model.accesToken, Model.firmware, idLlaveRSA, llaveAESEncriptada, context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            // HttpCode is compared as a string. The AES key is saved only on
                            // "200", yet the result is the separate HttpStatus flag. For example,
                            // HttpCode "200" with HttpStatus false stores the key but returns
                            // false.
                            if (response.getString("HttpCode") == "200") {
                                Utils.guardarLlaveAES(llaveAES)
                                val httpStatus = response.getBoolean("HttpStatus")
                                continuation.resume(httpStatus)
                            } else {
                                // A non-200 code skips guardarLlaveAES, so whatever key was stored
                                // before stays in place.
                                continuation.resume(false)
                            }
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }
                    override fun onError(error: VolleyError) {
                        continuation.resumeWithException(error)
                    }
                }
            )
        }
    }

    /**
     * Resolves to the raw response body of consultarIpPublica without parsing it. A Volley error
     * is thrown to the caller.
     */
    override suspend fun consultarIp(context: Context): String {
        return suspendCoroutine { continuation ->
            RepositoryMaas().consultarIpPublica(context, object : StringVolleyCallBackMaas {
                override fun onSuccess(string: String) {
                    try {
                        continuation.resume(string)
                    } catch (e: Exception) {
                        continuation.resume("")
                    }
                }
                override fun onError(error: VolleyError) {
                    continuation.resumeWithException(error)
                }
            })
        }
    }

    override suspend fun cargarTarjetasUsuario(context: Context): Boolean {
        // With suspendCancellableCoroutine, cancelling the caller ends the wait at once, and a
        // callback that arrives later has its resume ignored.
        return suspendCancellableCoroutine {  continuation ->
            val repositoryMaas = RepositoryMaas()
            repositoryMaas.consultarUserCards(
                "Bogota", Model.accesToken, Model.firmware, context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            // The response is decrypted with the stored AES key before parsing, so
                            // it depends on an earlier successful enviarLlaveEncriptacionAES.
                            val respuestaDesencriptada = Utils.desEncriptarAES(response)
                            val tarjetas = ModelUtils.procesarTarjetasMetodosPago(respuestaDesencriptada,"tullave") //Tipo Tu Llave = tullave
                            // True only when at least one card of type "tullave" was parsed. Other
                            // payment methods in the response do not count.
                            continuation.resume(tarjetas.isNotEmpty())
                        } catch (e: Exception) {
                            continuation.resumeWithException(e)
                        }
                    }
                    override fun onError(error: VolleyError) {
                        // A 404 is taken as "no cards" and gives false. Any other HTTP or network
                        // error is rethrown.
                        if (error.networkResponse?.statusCode == 404) {
                            continuation.resume(false)
                        } else {
                            continuation.resumeWithException(error)
                        }
                    }
                }
            )
        }
    }

    override suspend fun validarNequi(context: Context): Boolean {
        return suspendCancellableCoroutine {  continuation ->
            val repositoryMaas = RepositoryMaas()
            repositoryMaas.consultarEstadoNequi(
                "Bogota", Model.accesToken, Model.firmware, context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        // Any Volley error also resolves to false, so a caller cannot tell a
                        // failed request from a user without Nequi.
                        val tieneNequi = ModelUtils.tieneNequi(response)
                        continuation.resume(tieneNequi)
                    }
                    override fun onError(error: VolleyError) {
                        continuation.resume(false)
                    }
                })
        }
    }

    override suspend fun tienePendienteActivacion(context: Context): Boolean {
        // All the work here is local and synchronous, so the continuation is resumed before the
        // coroutine actually suspends.
        return suspendCancellableCoroutine { continuation ->
            try {
                val repositoryMaas = RepositoryMaas()
                // The toolkit's recovery check runs only while the stored flag
                // "transaccionProgreso" is true.
                if (repositoryMaas.leerMemoriaBoolean(context, "transaccionProgreso")) {
                    val tK = TuLlaveToolKit.getInstance(context)
                    if (tK.checkRecovery(Model.firmware).isAvailable) {
                        continuation.resume(true)
                    } else {
                        // Without a recoverable transaction the flag is cleared, so later calls
                        // return false at once without asking the toolkit again.
                        repositoryMaas.guardarMemoria(context, "transaccionProgreso", false)
                        continuation.resume(false)
                    }
                } else {
                    continuation.resume(false)
                }
            } catch (ex: Exception) {
                // Any exception from storage or the toolkit is turned into false rather than
                // thrown.
                continuation.resume(false)
            }
        }
    }

    override suspend fun validarRecargaCursoPSE(context: Context, idTransaccion: String): Boolean {
        return suspendCancellableCoroutine {  continuation ->
            val repositoryMaas = RepositoryMaas()
            // idTransaccion goes as the last argument, after the callback.
            repositoryMaas.consultarEstadoPagoPSE(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            // True only when statusRequest is true and Status.Id equals 3. For
                            // example, Id 2 or statusRequest false gives false. Missing keys and
                            // network errors also give false.
                            if (response.getBoolean("statusRequest")) {
                                val status = response.getJSONObject("Status")
                                val resultado = status.getInt("Id")
                                if (resultado == 3) {
                                    continuation.resume(true)
                                } else {
                                    continuation.resume(false)
                                }
                            } else {
                                continuation.resume(false)
                            }
                        } catch (e: Exception) {
                            continuation.resume(false)
                        }
                    }
                    override fun onError(error: VolleyError) {
                        continuation.resume(false)
                    }
                }, idTransaccion
            )
        }
    }

    /**
     * valorKeyCabify is passed as the last argument of retrieveContractsTypesByUser.
     */
    override suspend fun validarAceptacionTerminosCabify(valorKeyCabify: String, context: Context): Boolean {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().retrieveContractsTypesByUser("Bogota",Model.accesToken,Model.firmware,context,object :
                VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val gson = GsonBuilder().create()
                        // The "Data" array is mapped to ContractsTypeByUser objects with Gson. A
                        // missing array throws and resolves to false.
                        val contracts = gson.fromJson(
                            response.getJSONArray("Data").toString(),
                            Array<ContractsTypeByUser>::class.java
                        ).asList()
                        var idContractUser: Int?
                        var result = false
                        if (contracts.isNotEmpty()) {
                            // Stops at the first contract whose idContractUser is 0. For example,
                            // ids [5, 0] give true at the second entry. An empty list, ids [5, 7],
                            // or a null id (which never equals 0) give false.
                            for (query in contracts) {
                                idContractUser = query.idContractUser
                                if (idContractUser == 0) {
                                    result = true
                                    break
                                }
                            }
                        }
                        continuation.resume(result)
                    } catch (e: Exception) {
                        continuation.resume(false)
                    }
                }
                override fun onError(error: VolleyError) {
                    continuation.resume(false)
                }
            }, valorKeyCabify)
        }
    }

    /**
     * The first value tells whether the profile was read and the second holds AllBlocked. This
     * lets the caller tell a failed lookup, (false, false), from an unblocked user, (true, false).
     */
    override suspend fun checkFlagBloqueoEndpoint(context: Context): Pair<Boolean, Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val repositoryMaas = RepositoryMaas()
            repositoryMaas.consultarGetProfileInformation(
                "Bogota", Model.accesToken, Model.firmware, context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val data = response.getJSONObject("Data")
                            // A missing AllBlocked key defaults to false instead of throwing.
                            val allBlocked = data.optBoolean("AllBlocked", false)
                            continuation.resume(Pair(true, allBlocked))
                        } catch (e: Exception) {
                            continuation.resume(Pair(false, false))
                        }
                    }
                    override fun onError(error: VolleyError) {
                        continuation.resume(Pair(false, false))
                    }
                })
        }
    }

    override suspend fun buscarRecargaPSE(context: Context): String {
        // Reads the stored PSE transaction id that validarRecargaCursoPSE can then be given.
        return RepositoryMaas().leerMemoria(context,"idTransaccionPSE")
    }

    override suspend fun checkFlagBloqueo(context: Context): Boolean {
        // Reads the local "usuarioBloqueado" flag only. It never calls the profile endpoint that
        // checkFlagBloqueoEndpoint uses.
        return RepositoryMaas().leerMemoriaBoolean(context,"usuarioBloqueado")
    }

    override suspend fun borrarFlagBloqueo(context: Context) {
        // Writes false under the same key that checkFlagBloqueo reads, so the next check returns
        // false.
        RepositoryMaas().guardarMemoria(context,"usuarioBloqueado", false)
    }

}
