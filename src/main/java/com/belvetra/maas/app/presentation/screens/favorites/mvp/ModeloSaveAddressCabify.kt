/*
 * Searches places by text and turns the JSON reply into a list of Place items. buscarDireccion
 * wraps the RepositoryMaas Volley callback in a suspend function, reading Model.accesToken and
 * Model.firmware when called. On success the reply is parsed with Gson, and each address goes
 * through processAddress, which builds places through the two create functions. Errors never reach
 * the caller; they resume the coroutine with an empty list.
 */
package com.belvetra.maas.app.presentation.screens.favorites.mvp

import android.content.Context

import com.google.gson.GsonBuilder
import com.android.volley.VolleyError
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classResponseObject.Adress
import com.belvetra.maas.app.data.models.classResponseObject.CoordLocation
import com.belvetra.maas.app.data.models.classResponseObject.SearchPlaceReponse
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.resume

import org.json.JSONObject

class ModeloSaveAddressCabify :
    InterfacesSaveAddressCabify.ModelSaveAdressCabify {

    /**
     * Suspends until onSuccess or onError resumes the continuation. A caller can't tell a failed
     * search from one with no matches, since both return an empty list.
     */
    override suspend fun buscarDireccion(context : Context, palabrasBusqueda: String): ArrayList<Place> =
        suspendCancellableCoroutine { continuation ->
            RepositoryMaas().retrieveLocationByName(
                "Bogota", Model.accesToken, Model.firmware, context,
                object : VolleyCallBackMaas {
                    override fun onSuccess(response: JSONObject) {
                        try {
                            val gson = GsonBuilder().create()
                            // The JSONObject is turned back into a string so Gson can map it onto
                            // SearchPlaceReponse.
                            val reponse = gson.fromJson(response.toString(), SearchPlaceReponse::class.java)

                            // Null entries in the address list are skipped
                            val resultList = reponse?.data?.direcciones
                                ?.mapNotNull { it?.let { adress -> processAddress(adress) } }
                                ?.flatten() ?: emptyList()
                            // flatten keeps response order: addresses giving [A] and [B, C]
                            // produce [A, B, C].
                            continuation.resume(ArrayList(resultList))
                        } catch (e: Exception) {
                            // Any exception here, such as a malformed response, turns the whole
                            // response into an empty list. An entry that cannot be converted is
                            // skipped in processAddress.
                            continuation.resume(ArrayList())
                        }
                    }

                    // Network errors give the same empty result as a parse failure.
                    override fun onError(error: VolleyError) {
                        continuation.resume(ArrayList())
                    }
                }, palabrasBusqueda)
        }

    /**
     * runCatching contains each place's failure, so a bad direccion does not stop paradas from
     * being added.
     */
    internal fun processAddress(adress: Adress): List<Place> {
        val results = ArrayList<Place>()
        // Each address yields zero, one or two places, with direccion always before paradas. A
        // place that cannot be built, such as one with a null id, is skipped.
        adress.direccion?.let { runCatching { createPlaceFromDireccion(it) }.getOrNull()?.let(results::add) }
        adress.paradas?.let { runCatching { createPlaceFromParadas(it) }.getOrNull()?.let(results::add) }
        return results
    }

    private fun createPlaceFromDireccion(direccion: CoordLocation): Place {
        // The match ignores case, so "poi" and "Poi" also take this branch.
        return if (direccion.tipo.equals("POI", ignoreCase = true)) {
            // POI names come as "name, address"
            val parts = direccion.nombre.split(",")
            // For "Museo, Calle 10, Centro" the name is "Museo" and the address is "Calle 10
            // Centro". The later commas are dropped, but their following spaces stay. With no
            // comma the address is empty.
            val userAddress = parts.drop(1).joinToString("").trimStart()
            Place(
                id = direccion.id!!,
                id2 = direccion.id2,
                nombre = parts.firstOrNull().orEmpty(),
                direccion = userAddress,
                lat = direccion.latitud,
                lng = direccion.longitud,
                tipo = direccion.icono?.nombre.orEmpty(),
                idParadaSugerida = null,
                ""
            )
        } else {
            // Non-POI results use the full nombre as both name and address, and are tagged with
            // the literal "direccion".
            Place(
                id = direccion.id!!,
                id2 = direccion.id2,
                nombre = direccion.nombre,
                direccion = direccion.nombre,
                lat = direccion.latitud,
                lng = direccion.longitud,
                tipo = direccion.icono?.nombre.orEmpty(),
                idParadaSugerida = "direccion",
                ""
            )
        }
    }

    private fun createPlaceFromParadas(paradas: CoordLocation): Place {
        // Only the text before the first comma is kept, for both name and address.
        val name = paradas.nombre.split(",").firstOrNull().orEmpty()
        // Takes the second id when there are at least two. ["a","b","c"] gives "b", ["a"] gives
        // "a", and an empty list or a null listaId gives null.
        val uri = paradas.listaId?.let { if (it.size >= 2) it[1] else it.firstOrNull() }
        // A null isEstacion counts as not a station, so the place is typed "parada".
        val tipo = if (paradas.isEstacion == true) "estacion" else "parada"
        return Place(
            id = paradas.id!!,
            id2 = paradas.id2,
            nombre = name,
            direccion = name,
            lat = paradas.latitud,
            lng = paradas.longitud,
            tipo = tipo,
            idParadaSugerida = uri,
            ""
        )
    }

}
