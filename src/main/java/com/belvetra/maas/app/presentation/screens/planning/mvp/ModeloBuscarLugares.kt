/*
 * Sends a new favorite place through the repository and turns its Volley callbacks into a
 * suspending Boolean result. The coroutine stays suspended until one of the callback methods
 * resumes it.
 */
package com.belvetra.maas.app.presentation.screens.planning.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.FavoritoRepetidoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import org.json.JSONException
import org.json.JSONObject

class ModeloBuscarLugares :BuscarLugaresInterfaces.ModelBuscarLugares{
    @Throws(JSONException::class)
    override suspend fun agregarFavorito(
        context: Context,
        nombre: String,
        direccion: String,
        icono: String,
        latitud: Double,
        longitud: Double
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val callback  = object :VolleyCallBackMaas{
            override fun onSuccess(response: JSONObject) {
                try {
                    val stringResult = response.getString("moreInformation")!!
                    // Success only when the response's moreInformation text contains exitosamente,
                    // ignoring case; a missing key throws and yields false.
                    if(stringResult.contains("exitosamente", true)) {
                        continuation.resume(true)
                    }else{
                        continuation.resume(false)
                    }
                }catch (e: Exception){
                    continuation.resume(false)
                }
            }

            override fun onError(error: VolleyError) {
                // A missing network response (e.g. timeout) is treated as a generic failure
                if (error.networkResponse?.statusCode == 400)
                    continuation.resumeWithException(FavoritoRepetidoException())
                else
                    continuation.resume(false)
            }
        }
        // Each callback branch resumes exactly once; a second resume on the same continuation
        // would throw. The city is fixed and the token values come from Model.
        RepositoryMaas().createCustomerFavoritePlace("Bogota", Model.accesToken, Model.firmware
            , context, callback, nombre, direccion, icono, latitud, longitud)
    }

}
