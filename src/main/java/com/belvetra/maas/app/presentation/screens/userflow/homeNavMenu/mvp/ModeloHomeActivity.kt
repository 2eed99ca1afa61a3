/*
 * Wraps two callback-based repository requests as suspend functions with
 * suspendCancellableCoroutine, so a presenter can await them in sequence. Each call builds a new
 * RepositoryMaas and passes the shared Model.accesToken and Model.firmware values. The profile
 * query turns a request error into a (false, false) result. The unregister call rethrows the
 * Volley error to its caller.
 */
package com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONException
import org.json.JSONObject

class ModeloHomeActivity : InterfacesHomeMain.ModelHomeMain{
    @Throws(JSONException::class)
    override suspend fun hacerDesRegisterVSAM(
        context: Context,
        key: String,
        os: String,
        userIdType: Int,
        userId: String
    ): Int = suspendCancellableCoroutine { continuation ->
        val repository = RepositoryMaas()
        repository.unRegisterDispositivoLSAM("Bogota",
            Model.accesToken,
            Model.firmware,
            context,
            object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    // The response body is ignored; every success resumes with 0, so the Int
                    // result never carries any other value.
                    continuation.resume(0)
                }

                override fun onError(error: VolleyError) {
                    // Rethrows the Volley error at the awaiting call site, so the caller must
                    // catch it.
                    continuation.resumeWithException(error)
                }
            },
            os,
            userIdType,
            userId,
            key
        )
    }

    override suspend fun consultarEnrolamientoVSAM(context: Context): Pair<Boolean, Boolean> =
        suspendCancellableCoroutine { continuation ->
            val repositorio = RepositoryMaas()
            repositorio.consultarGetProfileInformation("Bogota", Model.accesToken,
                Model.firmware,
                context,
                object : VolleyCallBackMaas{
                    override fun onSuccess(response: JSONObject) {

                        val data = response.getJSONObject("Data")
                        val enrolado = data.getBoolean("RequestVsamEnrolled")
                        // The first element true marks a successful query; the second is the
                        // enrolment flag read from Data.RequestVsamEnrolled.
                        continuation.resume(Pair(true, enrolado))
                    }

                    override fun onError(error: VolleyError) {
                        // A failed request yields (false, false) rather than an exception, which a
                        // caller cannot tell apart from "query failed, not enrolled".
                        continuation.resume(Pair(false, false))
                    }
                })


        }

}
