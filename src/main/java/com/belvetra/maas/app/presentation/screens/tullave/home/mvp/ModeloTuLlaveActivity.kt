/*
 * Wraps callback-based RepositoryMaas network calls in suspend functions and keeps card-balance
 * and PSE data in local storage through RepositoryMaas memory helpers. Each network method builds
 * a new RepositoryMaas, passes the fixed city "Bogota" with the shared Model.accesToken and
 * Model.firmware, and suspends in suspendCancellableCoroutine until the Volley callback resumes
 * it. Some server failures become ordinary results (false, empty strings, an all-zero Quintuple),
 * while others are rethrown to the calling coroutine. The storage methods pair up by key:
 * guardarDatosTarjeta and leerDatosTarjeta share three card keys, borrarDatosTarjeta blanks them,
 * and the transaction-progress flag is set to true and false under one key.
 */
package com.belvetra.maas.app.presentation.screens.tullave.home.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.SesionIniciadaOtroDispositivoException
import com.belvetra.maas.app.data.datasource.local.Quintuple
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classResponseObject.HasCardResponse
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import org.json.JSONException

class ModeloTuLlaveActivity : InterfacesTuLlaveActivity.ModelTuLlaveActivity {
    /**
     * Resolves to true only when the decrypted response yields at least one card of the "tullave"
     * recharge type; a 404 means the user has no cards and resolves to false instead of failing.
     */
    override suspend fun cargarTarjetasUsuario(context: Context): Boolean {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarUserCards("Bogota", Model.accesToken, Model.firmware, context = context, object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try {
                        // The card list comes back encrypted, so it is decrypted before being
                        // filtered by recharge type.
                        val respuestaDesencriptada = Utils.desEncriptarAES(response)
                        val tipoMetodoRecarga = "tullave"

                        val tarjetasProcesadas = ModelUtils.procesarTarjetasMetodosPago(respuestaDesencriptada, tipoMetodoRecarga)

                        continuation.resume(tarjetasProcesadas.isNotEmpty())
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    try {
                        // If the error carries no networkResponse, reading statusCode throws, and
                        // the catch below resumes with that exception rather than the Volley
                        // error.
                        if (error.networkResponse.statusCode == 404){
                            continuation.resume(false)
                            return
                        }
                        continuation.resumeWithException(error)
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }
            })
        }
    }

    /**
     * On success the answer comes from ModelUtils.tieneNequi; on an error it is still true when
     * the error body is JSON with a non-empty PhoneNumber.
     */
    override suspend fun validarNequi(context: Context): Boolean {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarEstadoNequi("Bogota", Model.accesToken, Model.firmware, context = context, object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    continuation.resume(ModelUtils.tieneNequi(response))
                }

                override fun onError(error: VolleyError) {
                    try {
                        // The error body's bytes are decoded with the platform default charset
                        // before being parsed as JSON; a missing body or invalid JSON ends in the
                        // catch.
                        val responseByte = error.networkResponse.data
                        val responseBody = String(responseByte)
                        val jsonObject = JSONObject(responseBody)
                        val phoneNumber = jsonObject.optString("PhoneNumber", "")
                        if (phoneNumber.isEmpty()){
                            continuation.resumeWithException(error)
                            return
                        }
                        continuation.resume(true)
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }
            })
        }
    }

    @Throws(JSONException::class)
    override suspend fun registrarDispositivo(context: Context, os: String, userIdType: Int, userId: String, email: String, names: String, surnames: String, phone: String, cellphone: String, llave: String): Pair<Boolean, String> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().registrarDispositivoLSAM("Bogota", Model.accesToken, Model.firmware, context = context, volleyCallBackMaas =  object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try {
                        // httpCode is checked before statusRequest, so a 409 is reported as not
                        // registered even if statusRequest is true; a missing key makes getInt
                        // throw and resumes with that exception.
                        if(response.getInt("httpCode") == 409){
                            continuation.resume(Pair(false, response.getString("moreInformation")))
                            return
                        }
                        if (response.getBoolean("statusRequest")){
                            continuation.resume(Pair(true, response.getString("moreInformation")))
                            return
                        }
                        continuation.resume(Pair(false, response.getString("moreInformation")))
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    try {
                        // A 401 becomes a plain failure with empty text rather than an exception.
                        if (error.networkResponse.statusCode == 401){
                            continuation.resume(Pair(false, ""))
                            return
                        }
                        continuation.resumeWithException(error)
                    } catch (e: Exception){
                        // Here the original Volley error is rethrown, not the exception caught
                        // while reading the status.
                        continuation.resumeWithException(error)
                    }
                }

            }, os = os, userIdType = userIdType, userId = userId, email = email, names = names, surnames = surnames, phone = phone, cellphone = cellphone, key = llave)
        }
    }

    @Throws(JSONException::class)
    override suspend fun autorizarDispositivo(context: Context, os: String, userIdType: Int, userId: String): Triple<Boolean, String, String> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().autorizarDispositivoLSAM("Bogota", Model.accesToken, Model.firmware, context = context, volleyCallBackMaas = object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    // isNull is true for a missing key or a JSON null, so the flag is true only
                    // when XAppSign is present and non-null; optString then gives "" for either
                    // missing field.
                    continuation.resume(Triple(!response.isNull("XAppSign"), response.optString("XAppSign", ""), response.optString("moreInformation", "")))
                }

                override fun onError(error: VolleyError) {
                    try {
                        if (error.networkResponse.statusCode == 401){
                            continuation.resume(Triple(false, "", ""))
                            return
                        }
                        continuation.resumeWithException(error)
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }

            }, os = os, userIdType = userIdType, userId = userId)
        }
    }

    override suspend fun consultarVirtualBalance(context: Context): HasCardResponse {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().hasCardDirect("Bogota", Model.accesToken, Model.firmware, context = context, object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try {
                        // Maps the raw JSON onto HasCardResponse by field name; a mismatch that
                        // Gson cannot convert throws and is rethrown to the caller.
                        val gson = GsonBuilder().create()
                        continuation.resume(gson.fromJson(response.toString(), HasCardResponse::class.java))
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resumeWithException(error)
                }
            })
        }
    }

    /**
     * Only a Code of 2 counts as blocked, so any other code, or any network error, resolves to
     * false.
     */
    override suspend fun consultarRecargaBloqueada(context: Context, idRecarga: String): Boolean {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().validarRecargaBloqueada("Bogota", Model.accesToken, Model.firmware, context = context, object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    // getInt here is not inside a try, so a response without Code throws from the
                    // callback instead of resuming the coroutine.
                    val code = response.getInt("Code")
                    if (code == 2){
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resume(false)
                }
            }, idTransaccion = idRecarga)
        }
    }

    /**
     * The result holds, in order: status id, card number, recharged amount, cost amount and bank
     * name.
     */
    override suspend fun consultarEstadoRecargaPSEEndpoint(context: Context, idTransaccionPSE: String): Quintuple<Int, String, Int, Int, String> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarEstadoPagoPSE("Bogota", Model.accesToken, Model.firmware, context = context, object :  VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        // A false statusRequest gives the same all-zero Quintuple as a network
                        // error, so callers see one "no data" value for both cases.
                        if (response.getBoolean("statusRequest")){
                            // Status is a nested object; only its Id is kept.
                            val status = response.getJSONObject("Status").getInt("Id")
                            val card = response.getString("CardNumber")
                            val montoRegarga = response.getInt("RechargedAmount")
                            val costRechargeAmount = response.getInt("CostAmount")
                            val nombreBanco = response.getString("BankName")
                            continuation.resume(Quintuple(status, card, montoRegarga, costRechargeAmount, nombreBanco))
                        } else {
                            continuation.resume(Quintuple(0, "", 0, 0, ""))
                        }
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resume(Quintuple(0, "", 0, 0, ""))
                }

            }, idTransaccionPSE)
        }
    }

    /**
     * The first value is true on every normal result; the second tells whether VSAM enrollment is
     * requested.
     */
    override suspend fun consultarEnrolamientoVSAM(context: Context): Pair<Boolean, Boolean> {
        return suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarGetProfileInformation("Bogota", Model.accesToken, Model.firmware, context = context, object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try {
                        // Code 39 is turned into SesionIniciadaOtroDispositivoException so callers
                        // can react to the session being active on another device.
                        if (response.getInt("Code") == 39){
                            continuation.resumeWithException(SesionIniciadaOtroDispositivoException())
                            return
                        }
                        // Throws when Data or RequestVsamEnrolled is missing, which resumes the
                        // coroutine with that JSON error.
                        val requestVSAMEnrolled = response.getJSONObject("Data").getBoolean("RequestVsamEnrolled")
                        continuation.resume(Pair(true, requestVSAMEnrolled))
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    // Every network error reaches the caller as a plain Exception, without the
                    // Volley status or body.
                    continuation.resumeWithException(Exception(""))
                }

            })
        }
    }

    /**
     * Writes the three card values under the same keys that leerDatosTarjeta reads; the balance is
     * stored as an Int.
     */
    override suspend fun guardarDatosTarjeta(context: Context, fecha: String, montoSaldo: Int, numeroTarjeta: String) {
        val repositoryMaas = RepositoryMaas()
        repositoryMaas.guardarMemoria(context, "fechaSaldoTarjeta", fecha)
        repositoryMaas.guardarMemoria(context, "montoSaldoTarjeta", montoSaldo)
        repositoryMaas.guardarMemoria(context, "numeroTarjetaTarjeta", numeroTarjeta)
    }

    override suspend fun leerDatosTarjeta(context: Context): Triple<String, Int, String> {
        val repositoryMaas = RepositoryMaas()
        // A missing date is not defaulted here, unlike the card number below.
        val fecha = repositoryMaas.leerMemoria(context, "fechaSaldoTarjeta")
        val montoSaldo = repositoryMaas.leerMemoriaInt(context, "montoSaldoTarjeta")
        val numeroTarjeta = repositoryMaas.leerMemoria(context, "numeroTarjetaTarjeta") ?: ""

        // fecha!! throws NullPointerException if no date was ever saved; after borrarDatosTarjeta
        // the key holds "" and is non-null.
        return Triple(fecha!!, montoSaldo, numeroTarjeta)
    }

    override suspend fun borrarDatosTarjeta(context: Context) {
        val repositoryMaas = RepositoryMaas()
        // Clearing writes empty values instead of removing the keys.
        repositoryMaas.guardarMemoria(context, "fechaSaldoTarjeta", "")
        // The balance key is overwritten with a String here, though guardarDatosTarjeta stores an
        // Int under it.
        repositoryMaas.guardarMemoria(context, "montoSaldoTarjeta", "")
        repositoryMaas.guardarMemoria(context, "numeroTarjetaTarjeta", "")
    }

    override suspend fun guardarTransaccionEnProgreso(context: Context) {
        // Marks a transaction as in progress; eliminarTransaccionProgreso sets the same key back
        // to false.
        RepositoryMaas().guardarMemoria(context, "transaccionProgreso", true)
    }

    override suspend fun eliminarTransaccionProgreso(context: Context) {
        RepositoryMaas().guardarMemoria(context, "transaccionProgreso", false)
    }

    override suspend fun leerRecargaPSE(context: Context): String? {
        // Returns null if no PSE transaction id was ever stored, and "" after eliminarRecargaPSE.
        return RepositoryMaas().leerMemoria(context, "idTransaccionPSE")
    }

    override suspend fun eliminarRecargaPSE(context: Context) {
        val repositoryMaas = RepositoryMaas()
        // Clears the stored PSE id by writing "" rather than removing the key, so later reads get
        // "" instead of null.
        repositoryMaas.guardarMemoria(context, "idTransaccionPSE", "")
    }
}
