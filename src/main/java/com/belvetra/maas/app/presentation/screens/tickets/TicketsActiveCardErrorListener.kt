/*
 * Turns a failed active-card request into a result for a suspended coroutine: the error body is
 * read as JSON, and two known server messages meaning the user has no card become a successful
 * null, while any other message or any parsing error becomes a failure.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.util.Log
import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.IsActiveCardResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

internal class TicketsActiveCardErrorListener(
    private val continuation: Continuation<Result<IsActiveCardResponse?>>
) : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        try {
            // Without a network response the body is an empty array, so the JSON parse below
            // throws and the catch block resumes with that exception.
            val cuerpomensaje = String(e.networkResponse?.data ?: ByteArray(0), Charsets.UTF_8)
            Log.d("TAG", "isActiveCard: $cuerpomensaje")
            if (e.networkResponse != null) {
                Utils.guardarErrorHttp(e)
            } else Model.errorHttp = ""

            val jsonObject = JSONObject(cuerpomensaje)
            val moreInformation = jsonObject.optString("moreInformation", "")
            Log.d("TAG", "isActiveCardTransMiPass error: $moreInformation")
            // The first message must match exactly; the second only needs to appear anywhere in
            // the text.
            if (moreInformation == "The user does not currently have an active card in the system." ||
                moreInformation.contains("Invalid document Id: does not match any value in the system")) {
                // Resumir la coroutina con un card nulo como IsActiveCardResponse
                continuation.resume(Result.success(null))
            } else {
                // Resumir la coroutina con un error inesperado
                continuation.resume(Result.failure(Exception("Error inesperado: $moreInformation")))
            }
        } catch (e: Exception) {
            // Resumir la coroutina con la excepción capturada
            Log.d("TAG", "isActiveCardTransMiPass catch: ${e.message}")
            continuation.resume(Result.failure(e))
        }
    }
}
