/*
 * Implements the login model. The session check is delegated to RepositoryLoginLocal, and the two
 * S3 queries only print what their callbacks receive. The two device calls turn Volley callbacks
 * into suspend functions with suspendCancellableCoroutine: each builds a callback that resumes the
 * coroutine, hands it to RepositoryMaas, and suspends until a callback fires. Both pass the same
 * city string and the shared Model token and firmware values to the repository.
 */
package com.belvetra.maas.app.presentation.screens.userflow.login.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.ApiMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class ModeloLoginActivity : InterfacesLoginActivity.ModelLoginActivity{
    override suspend fun consultarSesionServicio():Int{
        return RepositoryLoginLocal.consultar()
    }
    override suspend fun consultaS3A(){
        // consultaS3A and consultaS3B request the same path and differ only in the label printed
        // for the URL.
        ApiMaas().consultarS3("Android/params/profile.json", { s -> println(s)}, {url-> println("consulta A $url") })
    }
    override suspend fun consultaS3B(){
        ApiMaas().consultarS3("Android/params/profile.json", { s -> println(s)}, {url-> println("consulta B $url") })
    }
    /**
     * Mapping: statusRequest true with an xTraceId gives that id; true without one gives an empty
     * string; false gives an empty string. A missing or non-boolean statusRequest makes getBoolean
     * throw, and the catch also gives an empty string.
     */
    override suspend fun hacerUnregisterVSAM(context:Context, key:String ,os: String, userIdType:Int, userId:String):String = suspendCancellableCoroutine { continuation ->
        val dataCallback = object : VolleyCallBackMaas{
            override fun onSuccess(response: JSONObject) {
                try {
                    val status = response.getBoolean("statusRequest")
                    if (status){
                        val xTraceId = response.optString("xTraceId", "")
                        continuation.resume(xTraceId)
                    }else{
                        continuation.resume("")
                    }
                } catch (e: Exception) {
                    continuation.resume("")
                }
            }
            override fun onError(error: VolleyError) {
                // Unlike deviceValidation, a Volley error surfaces as an exception at the caller's
                // suspension point, so callers must catch it.
                continuation.resumeWithException(error)
            }
        }

        RepositoryMaas().unRegisterDispositivoLSAM("Bogota", Model.accesToken,  Model.firmware, context, dataCallback, os, userIdType, userId, key)
    }


    override suspend fun deviceValidation(context:Context, key:String, xTraceId:String):Boolean = suspendCancellableCoroutine { continuation ->
        val dataCallback = object : VolleyCallBackMaas{
            override fun onSuccess(response: JSONObject) {
                try {
                    val status = response.getBoolean("statusRequest")
                    // The result is the server's statusRequest flag itself; a missing or malformed
                    // flag falls to the catch and gives false.
                    continuation.resume(status)
                } catch (e: Exception) {
                    continuation.resume(false)
                }
            }
            override fun onError(error: VolleyError) {
                // A network failure is indistinguishable from a negative validation: both give
                // false.
                continuation.resume(false)
            }
        }

        RepositoryMaas().deviceValidation("Bogota", Model.accesToken,  Model.firmware, context, dataCallback, key, xTraceId)
    }
}
