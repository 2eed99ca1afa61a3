/*
 * Loads the contracts a user must accept and sends their acceptance, driving the view through
 * loading, error and success states. Loading is a three-step chain: get a storage URL, download a
 * profile JSON from it, then request the contract list using the profile's appRegistro value. Each
 * step starts only inside the previous step's success callback. Every failure path hides the
 * loader and shows the acceptance error. Contract ids gathered during loading are kept in shared
 * state that aceptarTerminosConditions later sends, so acceptance relies on an earlier successful
 * load.
 */
package com.belvetra.maas.app.presentation.screens.commons.dialogs.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.google.gson.Gson
import com.belvetra.maas.app.data.models.VolleyCallBackMaas
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUser
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.data.models.classResponseObject.ProfileResponse
import com.belvetra.maas.app.domain.use_cases.storageS3.StorageS3ViewModel
import com.belvetra.maas.app.presentation.util.Utils
import org.json.JSONObject

class PresenterDialogTerminosCondiciones(
    private var mainView: InterfacesDialogTerminosCondiciones.ViewDialogTerminosCondiciones?,
    private val model: InterfacesDialogTerminosCondiciones.ModelDialogTerminosCondiciones,
    private var context: Context,
    private var storageS3ViewModel: StorageS3ViewModel,
) : InterfacesDialogTerminosCondiciones.PresenterDialogTerminosCondiciones {
    /**
     * Filled only by a successful contract load and never cleared, so a second call to
     * cargarTerminosCondiciones appends the same ids again before they are sent on acceptance.
     */
    val idContratos =  mutableListOf<Int>()

    /**
     * Loading starts while the presenter is being built, so the view passed in must already accept
     * mostrarCargando and the later callbacks.
     */
    init {
        cargarTerminosCondiciones()
    }

    override fun cargarTerminosCondiciones() {
        // The callbacks below capture this variable. It is set from the profile before the
        // contract request starts, and that request receives it as its last argument.
        var valor: String? = null
        mainView?.mostrarCargando()
        storageS3ViewModel.getStorageUrl(
            "Android/params/profile.json",
            onError = {
                mainView?.ocultarCargando()
                mainView?.mostrarErrorAceptacionTerminos(null)
            },
            onSuccess = { url ->
                model.traerJsonProfile(
                    this@PresenterDialogTerminosCondiciones.context, object : VolleyCallBackMaas {
                        override fun onSuccess(response: JSONObject) {
                            val gson = Gson()
                            val profileResponse =
                                gson.fromJson(response.toString(), ProfileResponse::class.java)
                            valor = profileResponse!!.appRegistro
                            model.cargarTerminosCondiciones(
                                this@PresenterDialogTerminosCondiciones.context,
                                object : VolleyCallBackMaas {
                                    override fun onSuccess(response: JSONObject) {
                                        try {
                                            // A response without a "Data" array, or with entries
                                            // that do not parse, throws here and falls through to
                                            // the catch, which shows the generic error.
                                            val contractsTypeByUserList = gson.fromJson(
                                                response.getJSONArray("Data").toString(),
                                                Array<ContractsTypeByUser>::class.java
                                            ).asList()
                                            // Each raw description goes through
                                            // Utils.procesarLinkTerminosCondiciones into
                                            // descriptionFormatted, and that formatted text is
                                            // what the view displays.
                                            for ((i, dato) in contractsTypeByUserList.withIndex()) {
                                                contractsTypeByUserList[i].descriptionFormatted =
                                                    Utils.procesarLinkTerminosCondiciones(dato.description)
                                            }
                                            val listParcelable: ArrayList<ContractsTypeByUserParcelable> = arrayListOf()
                                            for (dato in contractsTypeByUserList) {
                                                // Ids are added while the list is being built. If a
                                                // later step throws, the ids added so far stay in
                                                // idContratos even though the view shows an error.
                                                idContratos.add(dato.idContractType!!)
                                                listParcelable.add(
                                                    ContractsTypeByUserParcelable(
                                                        id = dato.idContractType,
                                                        url = dato.urlContractType,
                                                        descripcion = dato.descriptionFormatted,
                                                        version = dato.version
                                                    )
                                                )
                                            }
                                            mainView?.ocultarCargando()
                                            // Hides the loader before showing the terms, so the
                                            // view never stays in the loading state on this path.
                                            mainView?.mostrarTerminos(listParcelable)
                                        } catch (e: Exception) {
                                            mainView?.ocultarCargando()
                                            mainView?.mostrarErrorAceptacionTerminos(null)
                                        }
                                    }

                                    override fun onError(error: VolleyError) {
                                        mainView?.ocultarCargando()
                                        mainView?.mostrarErrorAceptacionTerminos(error)
                                    }

                                }, valor
                            )
                        }

                        override fun onError(error: VolleyError) {
                            mainView?.ocultarCargando()
                            mainView?.mostrarErrorAceptacionTerminos(error)
                        }
                    }, url
                )
            })
    }

    /**
     * Sends whatever idContratos holds at the time of the call. If no load has completed yet, that
     * is an empty list.
     */
    override fun aceptarTerminosConditions() {
        mainView?.mostrarCargando()
        model.aceptarTerminosCondiciones(context, object : VolleyCallBackMaas {
            override fun onSuccess(response: JSONObject) {
                try {
                    // Success is judged by the HttpCode field in the response body, not only by
                    // the transport result. A missing field throws and lands in the catch.
                    if (response.getInt("HttpCode") == 200) {
                        // On this path only, the presenter does not call ocultarCargando, so the
                        // view's success handling must deal with the loader itself.
                        mainView?.mostrarExitoAceptacionTerminos()
                    } else {
                        mainView?.ocultarCargando()
                        mainView?.mostrarErrorAceptacionTerminos(null)
                    }
                } catch (e: Exception) {
                    mainView?.ocultarCargando()
                    mainView?.mostrarErrorAceptacionTerminos(null)
                }
            }

            override fun onError(error: VolleyError) {
                mainView?.ocultarCargando()
                mainView?.mostrarErrorAceptacionTerminos(error)
            }

        }, idContratos)
    }
}
