/*
 * Presenter that gets the device key from the toolkit instance, may unregister the user from VSAM,
 * runs device validation, and then sends the view home. hacerUnRegisterVSAM chooses the path and
 * hands off to continuarDeviceValidation on every branch, including failure.
 * continuarDeviceValidation launches its own coroutine in the same scope. All coroutines run on
 * uiContext, which is Main by default, under one shared Job.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register.mvp

import android.content.Context

import co.zaldenia.library.vsam.TuLlaveToolKit

import com.belvetra.maas.app.data.repositories.ModeloSAMVirtual
import com.belvetra.maas.app.presentation.screens.userflow.login.mvp.InterfacesLoginActivity
import com.belvetra.maas.app.presentation.screens.userflow.login.mvp.ModeloLoginActivity

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PresenterActivityRegistro(
    internal var vista: InterfacesActivityRegistro.ViewActivityRegistro,
    internal var modelo: InterfacesLoginActivity.ModelLoginActivity = ModeloLoginActivity(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    internal var context: Context
) : InterfacesActivityRegistro.PresenterActivityRegistro, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = uiContext + (job)
    private lateinit var instanciaLSAM: TuLlaveToolKit
    private var job: Job = Job()

    override fun hacerUnRegisterVSAM(
        estaEnroladoVSAM: Boolean,
        usuarioConfrontado: Boolean,
        numeroDocumento:String
    ) {
        launch {
            try {
                // Inicializar instancia tLlave SDK
                instanciaLSAM = TuLlaveToolKit.getInstance(context)
                val samVirtual = ModeloSAMVirtual()
                val strsamvirtual = samVirtual.tomarLlave(instanciaLSAM, false)

                 // Example: with enrolled true, confronted true and document "", the code falls to
                 // the final else, so device validation runs with an empty trace id and no
                 // unregister happens.
                 if (!estaEnroladoVSAM) {
                    continuarDeviceValidation(strsamvirtual,"")
                } else if (usuarioConfrontado && numeroDocumento.isNotEmpty()){
                    //Si pasó confrontación y tiene número de documento hace unregister
                     val xTraceId = modelo.hacerUnregisterVSAM(context,strsamvirtual,"Android",1,numeroDocumento)
                     continuarDeviceValidation(strsamvirtual, xTraceId)
                } else{
                    continuarDeviceValidation(strsamvirtual,"")
                }
            } catch (e: Exception) {
                // Any exception, including one thrown while getting the key, leads to an empty
                // key. That skips device validation, but the view is still sent home.
                continuarDeviceValidation("","")
            }

        }
    }

    private fun continuarDeviceValidation(llaveSDK:String,xTraceId:String){
        launch {
            // An empty key skips validation. irAlHome runs in both cases, and when
            // deviceValidation is called, it runs only after that call returns.
            if (llaveSDK.isNotEmpty()) {
                //Hacer deviceValidation
                modelo.deviceValidation(context,llaveSDK,xTraceId)
            }
            //Se continúa el flujo
            vista.irAlHome()
        }
    }
}
