/*
 * Wraps RepositoryMaas callback requests in suspend functions so the presenter can await them in
 * order. Each call builds a new RepositoryMaas and passes the fixed region string, the access
 * token and the firmware held in Model. The continuation resumes once from the Volley callback:
 * with a value on success, or with the thrown exception or VolleyError on failure. Profile data is
 * mapped into GetProfileInformationData, with dates cut to year/month/day form.
 */
package com.belvetra.maas.app.presentation.screens.payments.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.GetProfileInformationData
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ModelUtils
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONObject

/**
 * Implements methods corresponding ONLY the role of the Model.
 */
class ModeloAddPersonNequi : InterfacesAddPersonNequi.ModelAddPersonNequi {

    /**
     * Spaces are stripped from the phone and document numbers before sending; the names and email
     * go as given.
     */
    override suspend fun agregarPersonaNequi(
        numeroNequi: String,
        primerNombre: String,
        primerApellido: String,
        email: String,
        documentNumber: String,
        context: Context
    ): Boolean = suspendCancellableCoroutine { continuation ->
        RepositoryMaas().createPersonNequi(
            "Bogota",
            Model.accesToken,
            Model.firmware,
            ModelUtils.quitarEspacios(numeroNequi),
            primerNombre,
            primerApellido,
            email,
            ModelUtils.quitarEspacios(documentNumber),
            context,
            object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        // The response first goes through Utils.desEncriptarAES; a missing
                        // statusRequest key or a failure there lands in the catch and fails the
                        // call instead of returning false.
                        val jsonResponse = Utils.desEncriptarAES(response)
                        if (jsonResponse.getBoolean("statusRequest")) {
                            val (statusCode, statusName) = ModelUtils.getStatusFromJsonEndPointNequi(jsonResponse)
                            // Both parts must match exactly: code "0" with any other name, or
                            // SUCCESS with any other code, gives false.
                            if (statusCode == "0" && statusName == "SUCCESS") {
                                continuation.resume(true)
                            } else {
                                continuation.resume(false)
                            }
                        } else {
                            // A failure reported in the body is a plain false, not an exception,
                            // so the presenter shows its linking error without reaching its catch.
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

    override suspend fun traerDatosUsuarioActualizados(context: Context): GetProfileInformationData =
        suspendCancellableCoroutine { continuation ->
            RepositoryMaas().consultarGetProfileInformation(
                "Bogota",
                Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            // FirstName, FullName and Email are required, since getString throws
                            // if any is absent; the other fields fall back to empty strings or
                            // false.
                            val responseObject = response.getJSONObject("Data")
                            val getProfileInformationData = GetProfileInformationData(
                                firstName = responseObject.getString("FirstName"),
                                firstLastName = responseObject.optString("FirstLastName", ""),
                                fullName = responseObject.getString("FullName"),
                                email = responseObject.getString("Email"),
                                phoneNumber = responseObject.optString("PhoneNumber", ""),
                                identification = responseObject.optString("Identification", ""),
                                validateIdentity = responseObject.optBoolean("ValidateIdentity", false),
                                birthDate = convertToYearMonthDayFormat(responseObject.optString("BirthDate", "")),
                                dateExpedition = convertToYearMonthDayFormat(responseObject.optString("DateExpedition", "")),
                                address = responseObject.optString("Address", ""),
                                infoUsuarioActualizada = responseObject.optBoolean("IsUpdateInfo", false)
                            )
                            continuation.resume(getProfileInformationData)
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

    override suspend fun reiniciarBanderasMensajesMostrados(context: Context): Unit =
        suspendCancellableCoroutine { continuation ->
            RepositoryMaas().guardarMemoria(context, "errorAddNequi", true)
            RepositoryMaas().guardarMemoria(context, "exitoAddNequi", true)
            continuation.resume(Unit)
        }

    /**
     * Keeps the text before the first T and swaps dashes for slashes, so 1990-05-14T00:00:00
     * becomes 1990/05/14. A string with no T is only reformatted, and blank input gives an empty
     * string.
     */
    private fun convertToYearMonthDayFormat(dateStr: String): String {
        if (dateStr.isBlank()) return ""

        return try {
            dateStr.substringBefore('T').replace("-", "/")
        } catch (e: Exception) {
            ""
        }
    }
}
