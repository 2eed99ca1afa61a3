/*
 * Presenter for a home screen that runs model and repository calls in coroutines on a UI
 * dispatcher and passes their results to the view. Every action launches into one scope tied to a
 * single job. Once terminarJob cancels that job, later launches from the same instance are
 * cancelled before they start. The session and pending-activation checks start from the
 * constructor. The key exchange, when needed, triggers the IP lookup and the advertising load, and
 * the two lock methods read the same endpoint pair in different ways.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.MaasApp
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.data.repositories.InterfaceModeloGlobal
import com.belvetra.maas.app.data.repositories.ModeloGlobalUsuario
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PresenterHomeFragmentNew(
    private var vista: InterfaceHomeFragmentNew.ViewHomeFragmentNew,
    private var modelo: InterfaceHomeFragmentNew.ModelHomeFragmentNew = ModelHomeFragmentNew(),
    private var modeloGlobal: InterfaceModeloGlobal = ModeloGlobalUsuario(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private var context: Context
) : InterfaceHomeFragmentNew.PresenterHomeFragmentNew, CoroutineScope {

    private var job: Job = Job()
    /**
     * Joining uiContext with job makes every launch resume on the UI context, and one job.cancel
     * stops them all.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job


    /**
     * Runs during construction, so the session checks start as soon as the presenter is created.
     */
    init {
        validarSesionUsuario()
    }

    private fun detachView() {
        job.cancel()
    }

    override fun terminarJob() {
        detachView()
    }

    override fun validarSesionUsuario() {
        // Both checks run in order in one coroutine, so a closed session does not stop the
        // activation check from running.
        launch {
            if(modeloGlobal.validarSesionUsuario(context)){
                vista.realizarCierreSesion()
            }
            if(modelo.tienePendienteActivacion(context)){
                vista.enviarAActivar()
            }
        }
    }

    override fun hacerIntercambioLlaves() {
        launch {
            // If an AES key is already held, the coroutine ends before any request is made.
            if(Model.AESKey.isNotEmpty())
                return@launch

            try {
                val(llavePublica, llavePrivada) = modelo.recibirLlaveEncriptacionRSA(context)
                val resultadoLlaves = modelo.enviarLlaveEncriptacionAES(llavePublica, llavePrivada, context)
                if (!resultadoLlaves)
                    // A false result and any non-Volley exception both reach the view as a null
                    // error.
                    vista.mostrarError(null)
                else {
                    // consultarIp launches its own coroutine, so obtenerPublicidadVista runs
                    // without waiting for the IP.
                    consultarIp()
                    vista.obtenerPublicidadVista()
                }
            }catch (e: VolleyError){
                vista.mostrarError(e)
            }catch (e:Exception){
                vista.mostrarError(null)
            }
        }
    }

    override fun consultarIp() {
        launch {
            try {
                val ipCelular = modelo.consultarIp(context)
                vista.actualizarIp(ipCelular)
            }catch (e: VolleyError){ }
        }
    }

    override fun validarRecargaCurso() {
        launch {
            try {
                val bucarRecargaPSE = modelo.buscarRecargaPSE(context)
                // A null or empty PSE result skips validation and goes straight on.
                if (!bucarRecargaPSE.isNullOrEmpty()) {
                    val validarRecargaCursoPSE = modelo.validarRecargaCursoPSE(
                        context,
                        bucarRecargaPSE)
                    if (validarRecargaCursoPSE) {
                        //Se debe mostrar un dialog de recarga de curso PSE
                        vista.mostrarDialogoRecargaCursoPSE()
                    } else {
                        vista.continuarProceso()
                    }
                } else {
                    vista.continuarProceso()
                }
            } catch (ex: Exception) {
                // A cancelled job (the view is gone) goes no further.
                if (ex is CancellationException) throw ex
                // On failure the view continues without the dialog.
                println("No hay recarga PSE pendiente $ex")
                vista.continuarProceso()
            }
        }
    }

    override fun checkAcceptedTermsConditionsCabify() {
        launch{
            vista.mostrarCargando()
            // The safe call yields null when no profile is stored.
            val appRegistroCabify = MaasApp.database.profileDao().getProfileJson()?.appRegistroCabify
            // Without a stored profile or appRegistroCabify the terms are asked for; their screen
            // shows the error.
            val isTermCabifyAccepted = appRegistroCabify == null || modelo.validarAceptacionTerminosCabify(appRegistroCabify, context)
            vista.ocultarCargando()
            vista.continuarCabify(isTermCabifyAccepted)
        }
    }

    override fun verificarBloqueoUsuario() {
        launch {
            val verificarBloqueo = modelo.checkFlagBloqueoEndpoint(context)
            // The pair (first, second) blocks the user only when both are true. For example,
            // (true, false) hides the dialog.
            if (verificarBloqueo.first && verificarBloqueo.second)
                vista.bloquearUsuario()
            else
                vista.ocultarDialogoBloqueo()
        }
    }

    override fun validarDesbloqueoUsuario() {
        launch {
            val verificarBloqueo = modelo.checkFlagBloqueoEndpoint(context)
            // The stored flag is cleared only for (true, false). Any other pair leaves the flag
            // and the dialog unchanged.
            if (verificarBloqueo.first && !verificarBloqueo.second) {
                modelo.borrarFlagBloqueo(context)
                vista.ocultarDialogoBloqueo()
            }
        }
    }

}
