/*
 * Presenter for the Cabify terms screen. It reads the Cabify registration key from the stored
 * profile and loads that user's contracts through the model. It turns them into parcelable objects
 * for the view and keeps their ids in idContratos. aceptarTerminosYCondiciones later sends those
 * stored ids, so a load must have succeeded first or the list sent is empty. The ids are only
 * appended to, never cleared here.
 */
package com.belvetra.maas.app.presentation.screens.cabify.mvp

import android.content.Context

import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PresenterTerminosCondicionesCabify constructor(
    private val vista: TerminosCondicionesCabifyInterfaces.ViewTerminosCondicionesCabify,
    private val modelo: TerminosCondicionesCabifyInterfaces.ModelTerminosCondicionesCabify = ModeloTerminosCondicionesCabify(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private var context: Context,
    ) : TerminosCondicionesCabifyInterfaces.PresenterTerminosCondicionesCabify, CoroutineScope {

    private var job: Job = Job() // Responsabilidad para controlar las corrutinas

    /**
     * This runs after job is set but before idContratos is declared below, so the load starts as
     * the presenter is built.
     */
    init {
        cargarTerminosCondiciones()
    }

    //cuando ingreso inicializo el mutable y lo pongo en vacio




   val idContratos = mutableListOf<Int>()





    /**
     * Coroutines launched here run on uiContext plus job, so view callbacks run on Main by
     * default.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job



    override fun cargarTerminosCondiciones() {
        launch {
            // If there is no profile or appRegistroCabify is null, the error view is shown.
            val valorKeyCabify = MaasApp.database.profileDao().getProfileJson()?.appRegistroCabify
            if (valorKeyCabify == null) {
                vista.mostrarAlgoSalioMal()
                // return@launch ends only this coroutine, so the model is never called without a
                // key.
                return@launch
            }
            // The key from the profile is passed to the model, which returns the contracts the
            // user must accept.
            val listaContrazctByUser = modelo.cargarTerminosCondiciones(valorKeyCabify = valorKeyCabify, context)
            if(listaContrazctByUser.isNotEmpty()){
                val listaContractsTypeByUserParcelable = ArrayList<ContractsTypeByUserParcelable>()
                // For each contract, its id is kept for the later acceptance, and its id, url,
                // formatted description and version are copied into a parcelable.
                listaContrazctByUser.forEach {contract->
                    idContratos.add(contract.idContractType!!)
                    listaContractsTypeByUserParcelable.add(ContractsTypeByUserParcelable(contract.idContractType,contract.urlContractType,contract.descriptionFormatted,contract.version))


                }
                vista.mostrarTerminosCondiciones(listaContractsTypeByUserParcelable)

            }else{
                ///mostrar error
                vista.mostrarAlgoSalioMal()
            }
        }
    }

    override fun aceptarTerminosYCondiciones() {
        launch {

            // The whole accumulated id list is sent at once. A false reply uses the same error
            // view as a failed load.
            val aceptar = modelo.aceptarTerminosConditions(idContratos = idContratos, context)
            if(aceptar){
                vista.continuarDespuesContratosAceptados()
            }else{
                //mostrar error
                vista.mostrarAlgoSalioMal()
            }
        }
    }







}
