/*
 * Turns two RepositoryMaas contract requests into suspend functions. One loads contract types for
 * a given key and adds a formatted description to each; the other accepts a list of contract ids.
 * Both send the fixed city "Bogota" with the token and firmware from Model. Any error or parse
 * failure resumes with an empty list or false instead of throwing.
 */
package com.belvetra.maas.app.presentation.screens.cabify.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.GsonBuilder
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUser
import com.belvetra.maas.app.data.repositories.RepositoryMaas
import com.belvetra.maas.app.presentation.util.Utils
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import kotlin.coroutines.resume

class ModeloTerminosCondicionesCabify : TerminosCondicionesCabifyInterfaces.ModelTerminosCondicionesCabify {
    override suspend fun cargarTerminosCondiciones(
        valorKeyCabify: String,
        context: Context
    ): List<ContractsTypeByUser> = suspendCancellableCoroutine { continuation ->
        val repositoryMaas = RepositoryMaas()
        repositoryMaas.retrieveContractsTypesByUser("Bogota",
            Model.accesToken,
            Model.firmware,
            context,object: VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try{
                        val gson = GsonBuilder().create()
                        // Here the array is read from "Data" with a capital D, unlike the
                        // favorites response. Because org.json matches keys case-sensitively, a
                        // missing key goes to the catch and returns an empty list.
                        val requestResponse: Array<ContractsTypeByUser> =
                            gson.fromJson(response.getJSONArray("Data").toString(),
                                Array<ContractsTypeByUser>::class.java)
                        val listResponseInformation:List<ContractsTypeByUser> = requestResponse.asList()
                        // Each contract is changed in place: descriptionFormatted gets the
                        // description after Utils.procesarLinkTerminosCondicionesCabify processes
                        // it. The original description is kept, so the returned list carries both.
                        listResponseInformation.forEach { contract ->
                            var descriptionCabify = contract.description
                            descriptionCabify = Utils.procesarLinkTerminosCondicionesCabify(descriptionCabify)
                            contract.descriptionFormatted = descriptionCabify
                        }
                        continuation.resume(listResponseInformation)
                    }
                    catch (exception: Exception) {
                        continuation.resume(emptyList())
                    }
                }
                override fun onError(error: VolleyError) {
                    continuation.resume(emptyList<ContractsTypeByUser>())
                }
            }, valorKeyCabify)
        }

    override suspend fun aceptarTerminosConditions(
        idContratos: List<Int>,
        context: Context
    ): Boolean = suspendCancellableCoroutine { continuation ->
        val repositoryMaas = RepositoryMaas()
        repositoryMaas.acceptContractsTypesByUser("Bogota",
            Model.accesToken,
            Model.firmware,
            context,object: VolleyCallBackMaas{
                override fun onSuccess(response: JSONObject) {
                    try {
                        // Success needs an HttpCode field equal to 200 in the response body. A
                        // body with another code, or with no such field (getInt throws), yields
                        // false even though the request itself succeeded.
                        val httpCode = response.getInt("HttpCode")
                        if(httpCode == 200) {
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
                    continuation.resume(false)
                }
            }, idContratos)
    }
}
