/*
 * Suspends until checkDuplicateSession calls back with the hard-coded city and the shared token
 * and firmware. It answers true only when the error body's Code equals
 * ModelConstants.CODIGO_CIERRE_SESION, and false on success or any other failure.
 */
package com.belvetra.maas.app.data.repositories

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import org.json.JSONObject

class ModeloGlobalUsuario : InterfaceModeloGlobal {
    override suspend fun validarSesionUsuario(context: Context): Boolean = suspendCoroutine { cont ->
        RepositoryMaas().checkDuplicateSession(
            "Bogota",
            Model.accesToken,
            Model.firmware,
            context,
            object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    cont.resume(false)
                }

                override fun onError(error: VolleyError) {
                    try {
                        // networkResponse is null when no HTTP response arrived. The resulting
                        // exception, like unparsable JSON, lands in the catch, so every path
                        // resumes the continuation exactly once.
                        val errorMessage = error.networkResponse.data.let {
                            String(it)
                        }
                        val jsonError = JSONObject(errorMessage)
                        val code = jsonError.optInt("Code", 0)
                        if (code == ModelConstants.CODIGO_CIERRE_SESION) {
                            cont.resume(true)
                        } else {
                            cont.resume(false)
                        }
                    } catch (e: Exception) {
                        cont.resume(false)
                    }
                }

            })
    }
}
