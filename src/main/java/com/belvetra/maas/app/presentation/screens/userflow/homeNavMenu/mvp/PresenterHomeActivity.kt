/*
 * Runs the unregister-then-logout sequence on the main dispatcher. It first asks the model whether
 * the device is enrolled. It unregisters only when that query succeeded and reported enrolment,
 * and in every case it then tells the view to continue the logout. All coroutines run under a Job
 * owned by the presenter, so terminarJob cancels any sequence still running.
 */
package com.belvetra.maas.app.presentation.screens.userflow.homeNavMenu.mvp

import android.content.Context
import co.zaldenia.library.vsam.TuLlaveToolKit
import com.belvetra.maas.app.data.repositories.ModeloSAMVirtual
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterHomeActivity(
    private var modelo: InterfacesHomeMain.ModelHomeMain = ModeloHomeActivity(),
    private var vista: InterfacesHomeMain.ViewHomeMain,
    private var context: Context,
    private val uiContext: CoroutineContext = Dispatchers.Main
) : InterfacesHomeMain.PresenterHomeMain, CoroutineScope {

    /**
     * This is the same Job the scope uses, so after terminarJob cancels it, later launch calls
     * start no work.
     */
    private var job: Job = Job()
    private lateinit var instanciaLSAM: TuLlaveToolKit

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    override fun terminarJob() {
        job.cancel()
    }

    override fun eliminarRegistroVSAM(numeroDocumento: String) {
        launch {
            try{
                // A failed query returns (false, false), which skips the unregister step and goes
                // straight to logout.
                val (consultarEnroladoExitoso, enrolado) = modelo.consultarEnrolamientoVSAM(context)

                // Continuar con el desenrolamiento solo si se obtuvo el enrolamiento con éxito
                if (consultarEnroladoExitoso) {
                    if (enrolado){
                        instanciaLSAM = TuLlaveToolKit.getInstance(context)
                        val tokenVSAM = ModeloSAMVirtual()
                        val key = tokenVSAM.tomarLlave(instanciaLSAM, false)
                        // Passes the fixed values "Android" and 1 for the OS and user id type; any
                        // error thrown here is caught below, and the logout still continues.
                        modelo.hacerDesRegisterVSAM(context, key, "Android", 1, numeroDocumento)
                    }
                }

                vista.continuarLogout()
            } catch (noInternet: Exception) {
                vista.continuarLogout()
            }
        }
    }
}
