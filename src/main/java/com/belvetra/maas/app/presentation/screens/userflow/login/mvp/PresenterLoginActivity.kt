/*
 * Presenter for the login screen: it switches between the login and registration views, picks the
 * starting view from launch extras, and runs device validation before sending the user home.
 * Coroutines started through this scope share uiContext plus one Job, so terminarJob cancels all
 * of them at once. hacerUnRegisterVSAM gets a key from the toolkit, may unregister to obtain a
 * trace id, and then hands off to continuarDeviceValidation.
 */
package com.belvetra.maas.app.presentation.screens.userflow.login.mvp

import android.content.Context
import android.os.Bundle
import co.zaldenia.library.vsam.TuLlaveToolKit
import com.belvetra.maas.app.data.repositories.ModeloSAMVirtual
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PresenterLoginActivity (private val vista: InterfacesLoginActivity.ViewLoginActivity, private val modelo: InterfacesLoginActivity.ModelLoginActivity,
                              private val uiContext: CoroutineContext = Dispatchers.Main, private val context: Context): InterfacesLoginActivity.PresenterLoginActivity,
    CoroutineScope{

    private lateinit var instanciaLSAM : TuLlaveToolKit
    /**
     * False means the login view is showing, so the first cambiarPantalla call switches to
     * registration.
     */
    private var registro: Boolean = false

    private var job: Job = Job()
    /**
     * Evaluated on every launch, so once terminarJob cancels job, later launches on this scope
     * start already cancelled.
     */
    override val coroutineContext : CoroutineContext get() = uiContext + job
    override fun terminarJob(){
        job.cancel()
    }

    override fun hacerTest() {
        // Uses its own scope, so terminarJob does not cancel these queries; they run one after the
        // other.
        CoroutineScope(Dispatchers.Default).launch {
            modelo.consultaS3A()
            modelo.consultaS3B()
        }
    }

    override fun cambiarPantalla() {
        if (registro){
            registro = false
            vista.mostrarPantallLogin()
        }else{
            registro = true
            vista.mostrarPantallaRegistro()
        }
    }

    override fun validarPantallaMostrar(intentAcceso : Bundle?) {
        // A null bundle does nothing; any screen value other than ViewPagerActivity only hides the
        // back button.
        intentAcceso?.let { itBundle->
            val screenD = itBundle.getString("screen", "")
            if (screenD.isNotEmpty() && screenD == "ViewPagerActivity"){
                vista.mostrarPantallaRegistro()
            } else {
                vista.ocultarBotonBack()
            }
        }
    }

    override fun borrarSesionReciente() {
        vista.borrarSesionesRecientes()
    }

    override fun mostrarTodasOpciones() {
        vista.borrarSesionesRecientes()
    }

    override fun hacerUnRegisterVSAM(estaEnroladoVSAM : Boolean, usuarioConfrontado : Boolean, numeroDocumento : String){
        launch {
            try {
                instanciaLSAM = TuLlaveToolKit.getInstance(context)
                val modelSamVirtual = ModeloSAMVirtual()
                val llaveSSK = modelSamVirtual.tomarLlave(instanciaLSAM, false)
                // Unregister runs only when all three conditions hold; otherwise validation
                // continues with an empty trace id.
                if (estaEnroladoVSAM && usuarioConfrontado && numeroDocumento.isNotEmpty()) {
                    val xTraceIdFinal = modelo.hacerUnregisterVSAM(context, llaveSSK, "Android", 1, numeroDocumento)
                    continuarDeviceValidation(llaveSSK, xTraceIdFinal)
                } else {
                    continuarDeviceValidation(llaveSSK, "")
                }
            } catch (eExcept : Exception){
                // An Exception from the toolkit or the model gives an empty key, so validation is
                // skipped but the user still goes home.
                continuarDeviceValidation("", "")
            }
        }
    }

    private fun continuarDeviceValidation(llaveSDK : String, xTraceId : String){
        launch {
            if (llaveSDK.isNotEmpty()) {
                modelo.deviceValidation(context, llaveSDK, xTraceId)
            }
            vista.continuarAlHome()
        }
   }

}
