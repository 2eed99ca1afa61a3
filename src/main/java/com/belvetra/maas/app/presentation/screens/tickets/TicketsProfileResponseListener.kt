/*
 * Handles a successful profile response: fields of the Data object go into the shared Model and
 * the coroutine resumes with the identification number. Code 39 opens a session modal instead; a
 * null body or a missing required field resumes with a failure.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.content.Context
import android.util.Log
import com.android.volley.Response
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class TicketsProfileResponseListener(
    private val context: Context,
    private val continuation: Continuation<Result<String>>
) : Response.Listener<JSONObject> {

    override fun onResponse(response: JSONObject?) {
        if (response != null) {
            Log.d("TAG", "getProfileInformation: $response")
            try {
                // Code 39 shows the modal and returns at once, so Model keeps its earlier profile
                // values.
                if (response.getInt("Code") == 39) {
                    Utils.modalSesionInciada(context)
                    return
                }

                // Procesar datos exitosos
                val datos = response.getJSONObject("Data")
                // getString throws when a key is missing, which lands in the catch; Address is the
                // only text field that may be absent.
                val nombre = datos.getString("FirstName")
                val apellido = datos.getString("FirstLastName")
                val nombreCompleto = datos.getString("FullName")
                val email = datos.getString("Email")
                val celular = datos.getString("PhoneNumber")
                val identificationN = datos.getString("Identification")
                val direccion = datos.optString("Address", "")

                // Absent flags count as false.
                val vsamEnrolled = datos.optBoolean("RequestVsamEnrolled", false)
                Model.usuarioRegistroVSAM = vsamEnrolled
                Model.usuarioConfrontado = datos.optBoolean("ValidateIdentity", false)
                Model.infoUsuarioActualizada = datos.optBoolean("IsUpdateInfo", false)

                Model.nombre = nombre
                Model.email = email
                Model.nombreCompleto = nombreCompleto
                Model.direccion = direccion

                if (celular.isNotEmpty()) Model.celular = celular else Model.celular = ""
                // Empty surname or identification leaves the previous Model value in place, while
                // phone is always overwritten.
                if (apellido.isNotEmpty()) Model.apellido = apellido
                if (identificationN.isNotEmpty()) Model.documento = identificationN

                // Resumir la coroutina con el identificationN obtenido
                continuation.resume(Result.success(identificationN))
            } catch (e: Exception) {
                // Any parse failure is reported with the same NullPointerException message as a
                // missing body.
                continuation.resume(Result.failure(NullPointerException("Response is null")))
            }
        } else {
            continuation.resume(Result.failure(NullPointerException("Response is null")))
        }
    }

}
