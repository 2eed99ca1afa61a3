/*
 * Handles failed balance requests and treats a server-reported 404 as an empty balance rather than
 * an error. It decodes the error body, reads its httpCode field, and resumes the coroutine with
 * success(null) for 404. Other codes record the HTTP error in shared state and resume with a
 * failure carrying the body text.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.android.volley.Response
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.SubscriberBalanceResponse
import com.belvetra.maas.app.presentation.util.Utils
import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.text.Charsets
import org.json.JSONObject

internal class SubscriberBalanceErrorListener(
    private val continuation: Continuation<Result<SubscriberBalanceResponse?>>
) : Response.ErrorListener {

    override fun onErrorResponse(error: VolleyError) {
        try {
            val data = error.networkResponse?.data
            val errorBody = data?.let { String(it, Charsets.UTF_8) }
            // The code comes from the JSON body, not the HTTP status. For {"httpCode":404} it is
            // 404, while no body, invalid JSON or a missing field all yield -1 and lead to the
            // failure branch.
            val errorCode = try {
                if (errorBody != null) {
                    JSONObject(errorBody).optInt("httpCode", -1)
                } else {
                    -1
                }
            } catch (_: Exception) {
                -1
            }
            // A 404 means there is no balance: resume with a null value instead of a failure
            if (errorCode == 404) {
                continuation.resume(Result.success(null))
            } else {
                // Shared error state is touched only in this branch, so a 404 leaves
                // Model.errorHttp unchanged.
                if (error.networkResponse != null) {
                    Utils.guardarErrorHttp(error)
                } else {
                    Model.errorHttp = ""
                }
                continuation.resume(
                    Result.failure(Exception(errorBody ?: "Unknown error"))
                )
            }
        } catch (e: Exception) {
            continuation.resume(Result.failure(e))
        }
    }

}
