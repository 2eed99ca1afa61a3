/*
 * Wraps two callback-based RepositoryMaas requests in suspendCancellableCoroutine so callers can
 * await them. One loads saved favorites and maps them to Place, and the other creates a favorite
 * and reports whether it worked. Both send the fixed city "Bogota" with the token and firmware
 * held in Model. Each callback path resumes the continuation once. Failures become an empty list
 * or false, except a 400 on creation, which throws FavoritoRepetidoException.
 */
package com.belvetra.maas.app.presentation.screens.cabify.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.FavoritoRepetidoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classResponseObject.Favorite
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class ModeloDondeQuieresIr : DondeQuieresIrInterfaces.ModelDondeQuieresIr {
    /**
     * A Volley error and any exception while parsing both resume with an empty list, so callers
     * cannot tell a failed load from having no favorites.
     */
    override suspend fun cargarFavoritosEndPoint(context: Context): ArrayList<Place> =
        suspendCancellableCoroutine { continuation ->
            val repositoryMaas = RepositoryMaas()
            repositoryMaas.retrieveCustomerFavoritePlace("Bogota",
                Model.accesToken,
                Model.firmware,
                context,object: VolleyCallBackMaas{
                    override fun onSuccess(response: JSONObject) {
                        try{
                            val gson = GsonBuilder().create()
                            // Gson maps the array under the "data" key into Favorite objects. If
                            // that key is missing, getJSONArray throws and the catch below returns
                            // an empty list.
                            val response: Array<Favorite> =
                                gson.fromJson(response.getJSONArray("data").toString(),
                                    Array<Favorite>::class.java)
                            val listResponseInformation:List<Favorite> = response.asList()
                            var placeList = ArrayList<Place>()
                            for (fav in listResponseInformation) {
                                // An entry with a null id, nombre or direccion is skipped, so the
                                // rest of the list is still returned. A missing imagePath becomes
                                // "default".
                                if (fav.id == null || fav.nombre == null || fav.direccion == null) continue
                                // Only id, name, address, coordinates and image come from the
                                // favorite; the second and seventh arguments are empty strings and
                                // the eighth is null.
                                placeList.add(Place(fav.id!!, "", fav.nombre!!, fav.direccion!!, fav.latitud, fav.longitud,
                                    "", null, fav.imagePath ?: "default"))
                            }
                            continuation.resume(placeList)
                        }
                        catch (exception: Exception) {
                            continuation.resume(arrayListOf())
                        }
                    }
                    override fun onError(error: VolleyError) {
                        continuation.resume(arrayListOf())
                    }
                })
        }

    @Throws(JSONException::class)
    override suspend fun agregarFavorito(context: Context,
        nombre: String,
        direccion: String,
        icono: String,
        latitud: Double,
        longitud: Double
    ) : Boolean = suspendCancellableCoroutine { continuation ->
        val repositoryMaas = RepositoryMaas()
        repositoryMaas.createCustomerFavoritePlace("Bogota",
            Model.accesToken,
            Model.firmware,
            context,object: VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try {
                        val responseString = response.getString("moreInformation")
                        // Success is judged by the word "exitosamente" in the moreInformation
                        // text, ignoring case. For example, "Creado EXITOSAMENTE" gives true and
                        // any other text gives false. A missing key throws and also gives false.
                        val banderaCreacionExitosa    = responseString.contains("exitosamente", ignoreCase = true)
                        if(banderaCreacionExitosa) {
                            continuation.resume(true)
                        } else {
                            continuation.resume(false)
                        }
                    }
                    catch (exception: Exception) {
                            continuation.resume(false)
                    }
                }
                override fun onError(error: VolleyError) {
                    // A 400 response means the favorite already exists
                    if(error.networkResponse?.statusCode == 400) {
                        // This is the only path that throws out of agregarFavorito, so callers
                        // awaiting it must catch FavoritoRepetidoException. A null networkResponse
                        // does not equal 400 and yields false.
                        continuation.resumeWithException(FavoritoRepetidoException())
                    } else {
                        continuation.resume(false)
                    }
                }
            }, nombre,direccion,icono,latitud,longitud)
        }
}
