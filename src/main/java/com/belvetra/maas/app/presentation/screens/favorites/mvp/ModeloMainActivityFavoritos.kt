/*
 * Turns the favorites endpoints of RepositoryMaas, which report through Volley callbacks, into
 * suspend functions by wrapping each call in suspendCancellableCoroutine. Each call resumes once,
 * from either onSuccess or onError. Loading maps the response's "data" array through Gson into
 * Place objects. Adding, deleting and both updates judge success only by the text of the
 * moreInformation field. Only adding can throw, and only on HTTP 400. Both update methods use the
 * same endpoint and differ only in which fields come from the arguments and which from the
 * existing Place.
 */
package com.belvetra.maas.app.presentation.screens.favorites.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.FavoritoRepetidoException
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classResponseObject.Favorite
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own, so every method is independent; each request builds a fresh
 * RepositoryMaas and passes the fixed "Bogota" argument with Model.accesToken and Model.firmware
 * as read when the call starts.
 */
class ModeloMainActivityFavoritos: InterfacesMainActivityFavorios.ModelMainActivityFavorios {

    /**
     * Never throws. Network errors and malformed responses both resume with null, so callers can
     * tell "no favorites" from a failed load.
     */
    override suspend fun cargarFavoritosEndPoint(context: Context): ArrayList<Place>? = suspendCancellableCoroutine { continuation ->
        // Inicializar el repositorio
        val repository = RepositoryMaas()

        // Obtener la lista de favoritos
        repository.retrieveCustomerFavoritePlace(
            "Bogota", Model.accesToken, Model.firmware,
            context, object : VolleyCallBackMaas {
                // Any exception while parsing, such as a missing "data" key or a field of the
                // wrong type, lands in the catch below.
                override fun onSuccess(response: JSONObject) {
                    try{
                        val gson: Gson = GsonBuilder()
                            .create()
                        // An empty "data" array gives an empty ArrayList, not null.
                        val favorites =
                            gson.fromJson(response.getJSONArray("data").toString(), Array<Favorite>::class.java).asList()

                        // An entry missing id, nombre or direccion is skipped, so the rest of the
                        // list is still returned.
                        val favoriteList = ArrayList<Place>(favorites.mapNotNull { favorite ->
                            if (favorite.id == null || favorite.nombre == null || favorite.direccion == null) return@mapNotNull null
                            // A null imagePath falls back to the literal "default", so every
                            // returned Place carries an icon string.
                            val icono = favorite.imagePath ?: "default"
                            // The !! operators cannot fail because the guard above already dropped
                            // those entries; for example, three entries where the second lacks
                            // direccion yield a two-item list.
                            Place(
                                favorite.id!!,
                                "",
                                favorite.nombre!!,
                                favorite.direccion!!,
                                favorite.latitud,
                                favorite.longitud,
                                "",
                                null,
                                icono,
                            )
                        })

                        continuation.resume(favoriteList)
                    } catch (e: Exception) {
                        continuation.resume(null)
                    }
                }

                // Any Volley failure, whatever its status code, gives the same null as a parse
                // failure.
                override fun onError(error: VolleyError) {
                    continuation.resume(null)
                }
            }
        )
    }

    /**
     * Resumes true only when moreInformation contains "exitosamente" in any letter case. A missing
     * key, other text or a network error other than 400 gives false. An HTTP 400 is thrown as
     * FavoritoRepetidoException, so callers must catch it to tell a duplicate from other failures.
     */
    @Throws(JSONException::class)
    override suspend fun agregarFavorito(
        context: Context,
        nombre: String,
        direccion: String,
        icono: String,
        latitud: Double,
        longitud: Double
    ) : Boolean = suspendCancellableCoroutine { continuation ->
        // Inicializar el repositorio
        val repository = RepositoryMaas()

        // Crear el favorito
        repository.createCustomerFavoritePlace(
            "Bogota", Model.accesToken, Model.firmware,
            context, object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try{
                        // getString throws JSONException when moreInformation is absent; the catch
                        // turns that into false instead of letting it escape the coroutine.
                        val dato = response.getString("moreInformation")
                        if (dato.contains("exitosamente", ignoreCase = true) ){
                            continuation.resume(true)
                        }else{
                            continuation.resume(false)
                        }
                    } catch (e: Exception) {
                        continuation.resume(false)
                    }
                }

                // networkResponse can be null when no HTTP reply arrived; the ?. then yields null,
                // which is not 400, so such errors resume false.
                override fun onError(error: VolleyError) {
                    // Un 400 indica que el favorito ya existe
                    if (error.networkResponse?.statusCode == 400) {
                        continuation.resumeWithException(FavoritoRepetidoException())
                    } else {
                        continuation.resume(false)
                    }
                }
            },
            nombre,
            direccion,
            icono,
            latitud,
            longitud,
        )
    }

    /**
     * Sends only idPlace. It uses the same moreInformation check as adding, but every failure,
     * including any HTTP status, resolves to false without throwing.
     */
    override suspend fun eliminarFavorito(
        context: Context,
        idPlace: String
    ): Boolean = suspendCancellableCoroutine { continuation ->
        // Inicializar el repositorio
        val repository = RepositoryMaas()

        // Eliminar el favorito
        repository.deleteCustomerFavoritePlace(
            "Bogota", Model.accesToken, Model.firmware,
            context, object : VolleyCallBackMaas {
                override fun onSuccess(response: JSONObject) {
                    try{
                        val dato = response.getString("moreInformation")
                        if (dato.contains("exitosamente", ignoreCase = true) ){
                            continuation.resume(true)
                        }else{
                            continuation.resume(false)
                        }
                    } catch (e: Exception) {
                        continuation.resume(false)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resume(false)
                }
            },
            idPlace
        )
    }

    /**
     * Sends the new icono together with the id, name, address and coordinates taken unchanged from
     * place, so only the icon changes on the server.
     */
    override suspend fun actualizarIconoFavorito(
        context: Context,
        icono: String,
        place: Place,
    ): Boolean = suspendCancellableCoroutine { continuation ->
        // Inicializar el repositorio
        val repository = RepositoryMaas()

        // Actualizar el icono del favorito
        repository.updateCustomerFavoritePlace(
            "Bogota", Model.accesToken, Model.firmware,
            context, object : VolleyCallBackMaas {
                // Same success rule as the other changes: true only when moreInformation contains
                // "exitosamente", and false otherwise.
                override fun onSuccess(response: JSONObject) {
                    try{
                        val dato = response.getString("moreInformation")
                        if (dato.contains("exitosamente", ignoreCase = true) ){
                            continuation.resume(true)
                        }else{
                            continuation.resume(false)
                        }
                    } catch (e: Exception) {
                        continuation.resume(false)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resume(false)
                }
            },
            place.id,
            place.nombre,
            place.direccion,
            icono,
            place.latitud,
            place.longitud,
        )
    }

    /**
     * Same endpoint as the icon update. Here the current place.imagePath is sent back so the icon
     * is kept while name and address change.
     */
    override suspend fun actualizarNombreDireccionFavorito(
        context: Context,
        nombre: String,
        direccion: String,
        place: Place
    ): Boolean = suspendCancellableCoroutine { continuation ->
        // Inicializar el repositorio
        val repository = RepositoryMaas()

        // Actualizar nombre y dirección del favorito
        repository.updateCustomerFavoritePlace(
            "Bogota", Model.accesToken, Model.firmware,
            context, object : VolleyCallBackMaas {
                // Handles success exactly as the icon update does; a missing moreInformation key
                // or any Volley error resolves to false.
                override fun onSuccess(response: JSONObject) {
                    try{
                        val dato = response.getString("moreInformation")
                        if (dato.contains("exitosamente", ignoreCase = true) ){
                            continuation.resume(true)
                        }else{
                            continuation.resume(false)
                        }
                    } catch (e: Exception) {
                        continuation.resume(false)
                    }
                }

                override fun onError(error: VolleyError) {
                    continuation.resume(false)
                }
            },
            place.id,
            nombre,
            direccion,
            place.imagePath ?: "",
            place.latitud,
            place.longitud,
        )
    }
}
