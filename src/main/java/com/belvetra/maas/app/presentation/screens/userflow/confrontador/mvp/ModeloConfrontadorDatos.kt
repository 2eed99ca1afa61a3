/*
 * Turns four callback-based repository requests and a session refresh into suspend functions for
 * the confrontador data-check flow. Each method builds a VolleyCallBackMaas: onSuccess parses the
 * JSON reply into a plain value, and onError maps HTTP status codes to the project's exceptions.
 * Either way, the coroutine is resumed with the result. Each request passes the fixed city string
 * "Bogota" with Model.accesToken and Model.firmware, read at call time. No state is kept between
 * calls, and a new RepositoryMaas is created for every request.
 */
package com.belvetra.maas.app.presentation.screens.userflow.confrontador.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.ExcepcionDatosRepetidos
import com.belvetra.maas.app.core.customexcepcions.LimiteDeIntentosConfrontador
import com.belvetra.maas.app.core.customexcepcions.SesionIniciadaOtroDispositivoException
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoConfrontadorException
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.data.models.GetProfileInformationData
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class ModeloConfrontadorDatos : InterfacesConfrontadorDatos.ModeloConfrontadorDatos {

    override suspend fun validarDatosUsuario(
        primerNombre: String,
        primerApellido: String,
        tipoDocumento: String,
        numeroDocumento: String,
        correo: String,
        fechaNacimiento: String,
        fechaExpedicionDocumento: String,
        numeroCelular: String,
        direccion: String,
    context: Context,
        aliadoModulo: String
    ): Pair<Boolean, String> {
        // The coroutine stays suspended until one of the callback methods resumes it. A
        // continuation may be resumed only once, so every branch below resumes exactly one time.
        return suspendCancellableCoroutine { continuation ->
            val callBack = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try{
                        // getBoolean throws if statusRequest is missing or is not a boolean. The
                        // catch below then resumes with that JSONException.
                        val status = response.getBoolean("statusRequest")
                        if(status){
                            val data = response.optJSONObject("data")
                            // A missing "data" object or "seqTask" key gives an empty string, so
                            // (true, "") is a possible result. For example,
                            // {"statusRequest":true,"data":{"seqTask":"abc"}} yields (true,
                            // "abc").
                            val seqTask = data?.optString("seqTask") ?: ""
                            continuation.resume(Pair(true, seqTask))
                        } else {
                            continuation.resume(Pair(false,""))
                        }
                    } catch (e: Exception) {
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    try {
                        // In Volley, networkResponse is null when no response arrived, for example
                        // on a timeout. Reading statusCode then throws, and the outer catch
                        // resumes with the original VolleyError.
                        when (error.networkResponse.statusCode) {
                            401 -> {
                                continuation.resumeWithException(TokenExpiradoException())
                            }

                            403 -> {
                                continuation.resumeWithException(SesionIniciadaOtroDispositivoException())
                            }

                            422 -> {
                                // The body's "moreInformation" is either "dato:mensaje" or a plain message
                                val errorMessage = error.networkResponse.data.toString(Charsets.UTF_8)
                                val jsonObject = JSONObject(errorMessage)
                                val moreInformation = jsonObject.optString("moreInformation", "")
                                if (moreInformation.contains(":")) {
                                    // limit = 2 keeps any later colons inside the message. For
                                    // example, "correo:El correo: ya existe" splits into "correo"
                                    // and "El correo: ya existe".
                                    val parts = moreInformation.split(":", limit = 2)
                                    val datoRepetido = parts[0]
                                    val mensaje = parts[1]
                                    continuation.resumeWithException(ExcepcionDatosRepetidos(datoRepetido, mensaje))
                                } else {
                                    // This is a case-insensitive substring match on the server's
                                    // Spanish text, so any wording change on the server makes the
                                    // code fall through to the raw error.
                                    if (moreInformation.contains("excede el numero de solicitudes", ignoreCase = true)) {
                                        continuation.resumeWithException(LimiteDeIntentosConfrontador())
                                    } else {
                                        continuation.resumeWithException(error)
                                    }
                                }
                            }
                            else -> {
                                continuation.resumeWithException(error)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure here, such as a 422 body that is not JSON, resumes with the
                        // original VolleyError rather than the parsing exception.
                        continuation.resumeWithException(error)
                    }
                }
            }
            val repository = RepositoryMaas()
            repository.registroValidateIndentity(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBack,
                primerNombre,
                primerApellido,
                tipoDocumento,
                numeroDocumento,
                correo,
                fechaNacimiento,
                fechaExpedicionDocumento,
                numeroCelular,
                direccion,
                aliadoModulo
            )
        }
    }

    override suspend fun validarDatosUsuarioConIdentificador(
        identificador: String,
        context: Context
    ): Boolean {
        return suspendCancellableCoroutine { continuation ->
            val callBack = object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try{
                        // The result is statusRequest as-is. Unlike validarDatosUsuario, a 401
                        // here maps to TokenExpiradoConfrontadorException, and 403 gets no special
                        // mapping.
                        continuation.resume(response.getBoolean("statusRequest"))
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                    try{
                        if(error.networkResponse.statusCode == 401){
                          continuation.resumeWithException(TokenExpiradoConfrontadorException())
                        } else {
                            continuation.resumeWithException(error)
                        }
                    } catch (e: Exception){
                        // Unlike the 422 handling above, this resumes with the caught exception
                        // itself. A null networkResponse therefore surfaces as that exception, not
                        // as the VolleyError.
                        continuation.resumeWithException(e)
                    }
                }
            }
            val repository = RepositoryMaas()
            repository.registroValidateIndentityIdentifier(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBack,
                identificador
            )
        }

    }

    override suspend fun revisarEstadoPeticionValidacion(context: Context): Pair<Boolean, Boolean> {
        return suspendCancellableCoroutine { continuation ->
            val callBack = object : VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try {
                        if (response.getBoolean("statusRequest")) {
                            // Both flags come from the "data" object. Missing keys throw, and the
                            // catch below turns that into (false, false), so a malformed success
                            // body looks the same as a negative answer.
                            val validateIdentity = response.getJSONObject("data").getBoolean("validateIdentity")
                            val valicationAtempt = response.getJSONObject("data").getBoolean("validationAttempt")
                            continuation.resume(Pair(validateIdentity,valicationAtempt))
                        } else {
                            // The first value is validateIdentity and the second is
                            // validationAttempt. A false statusRequest reports both as false.
                            continuation.resume(Pair(false,false))
                        }
                    } catch (e: Exception){
                        continuation.resume(Pair(false,false))
                    }
                }

                override fun onError(error: VolleyError) {
                    try{
                        when (error.networkResponse.statusCode) {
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
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }

            }
            RepositoryMaas().retrieveTaskIdentifier(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBack
            )
        }
    }

    override suspend fun traerDatosUsuarioActualizados(context: Context): GetProfileInformationData {
        return suspendCancellableCoroutine { continuation ->
            val callBack = object :VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try{
                        // This reply uses capitalised keys ("Data", "FirstName"). FirstName,
                        // FullName and Email are required, so a missing one throws and resumes
                        // with that exception. Every other field falls back to an empty string or
                        // false.
                        val dataObject = response.getJSONObject("Data")
                        val dataModel = GetProfileInformationData(
                            firstName = dataObject.getString("FirstName"),
                            firstLastName = dataObject.optString("FirstLastName",""),
                            fullName = dataObject.getString("FullName"),
                            email = dataObject.getString("Email"),
                            phoneNumber = dataObject.optString("PhoneNumber",""),
                            identification = dataObject.optString("Identification",""),
                            validateIdentity = dataObject.optBoolean("ValidateIdentity",false),
                            birthDate = convertToYearMonthDayFormat(dataObject.optString("BirthDate","")),
                            dateExpedition = convertToYearMonthDayFormat(dataObject.optString("DateExpedition","")),
                            address = dataObject.optString("Address",""),
                            infoUsuarioActualizada = dataObject.optBoolean("IsUpdateInfo",false)
                        )

                        continuation.resume(dataModel)
                    } catch (e: Exception){
                        continuation.resumeWithException(e)
                    }
                }

                override fun onError(error: VolleyError) {
                  // No status-code mapping happens here. A 401 or 403 reaches the caller as the
                  // raw VolleyError.
                  continuation.resumeWithException(error)
                }
            }
            val repository= RepositoryMaas()
            repository.consultarGetProfileInformation(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                callBack
            )
        }
    }

    override suspend fun refrescarToken(): Boolean {
        return suspendCancellableCoroutine { continuation ->
            ApiMaas().fetchSesionAuth {
                continuation.resume(it)
            }
        }
    }

    // Keeps the date part of an ISO timestamp and uses "/" as separator
    private fun convertToYearMonthDayFormat(dateString: String): String {
        // Blank input, including the "" defaults from optString, returns "" without further
        // processing.
        if (dateString.isBlank()) return ""
        return try {
            // substringBefore returns the whole string when there is no 'T', so "2001-02-03" still
            // becomes "2001/02/03".
            val datePart = dateString.substringBefore('T')
            datePart.replace("-", "/")
        } catch (e: Exception) {
            ""
        }
    }
}
