/*
 * Handles a failed lookup of the last-used payment method by resuming the coroutine with a
 * successful null, so callers treat an error the same as having no saved card. The error body is
 * decoded and parsed as JSON, and Model.errorHttp is updated before any parsing.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.CardData
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.json.JSONObject

/**
 * Listener de error para último método de pago
 */
class LastUsedMethodErrorListener(
    private val continuation: Continuation<Result<CardData?>>
) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        val networkResponse = error.networkResponse
        // With no network response the text has no content, so JSONObject throws below and the
        // catch still resumes with null.
        val errorMessage = String(networkResponse?.data ?: ByteArray(0), Charsets.UTF_8)

        if (error.networkResponse != null) {
            Utils.guardarErrorHttp(error)
        } else {
            Model.errorHttp = ""
        }

        try {
            val jsonObject = JSONObject(errorMessage)
            val isDataNullOrEmpty = jsonObject.isNull("data")
            val statusRequest = jsonObject.optBoolean("statusRequest", true)

            if (!isDataNullOrEmpty && statusRequest) {
                val httpCode = jsonObject.optInt("httpCode", -1)
                val moreInformation = jsonObject.optString("moreInformation", "Error desconocido")
            }

            // Both the parsed and the unparseable paths end in the same successful null.
            continuation.resume(Result.success(null))
        } catch (e: Exception) {
            continuation.resume(Result.success(null))
        }
    }
}
