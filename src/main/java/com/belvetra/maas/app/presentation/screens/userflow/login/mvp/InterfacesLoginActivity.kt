/*
 * Groups the login screen's three MVP contracts: what the view can show, what the presenter
 * handles and what the model fetches. The presenter sits between the other two, and all of the
 * model's calls are suspend functions, so they must be called from a coroutine. The presenter's
 * terminarJob suggests that it owns that coroutine work.
 */
package com.belvetra.maas.app.presentation.screens.userflow.login.mvp

import android.content.Context
import android.os.Bundle

interface InterfacesLoginActivity {
    interface ViewLoginActivity{
            fun mostrarCargando()
            fun ocultarCargando()
            fun mostrarSesionRecienteCorreo(padding: Boolean, nombre:String, validar:Boolean)
            fun mostrarSesionRecienteFacebook(nombre:String, validar:Boolean)
            fun mostrarSesionRecienteGoogle( padding: Boolean,nombre:String,validar:Boolean)
            fun limpiarSesionRecienteInicial()
            fun mostrarPantallLogin()
            fun mostrarPantallaRegistro()
            fun borrarSesionesRecientes()
            fun ocultarBotonBack()
            fun continuarAlHome()
    }

    interface PresenterLoginActivity{
            fun validarPantallaMostrar(bundle: Bundle?)
            fun mostrarTodasOpciones()
            fun cambiarPantalla()
            fun hacerUnRegisterVSAM(estaEnroladoVSAM: Boolean, usuarioConfrontado:Boolean,numeroDocumento: String)
            fun hacerTest()
            fun terminarJob()
            fun borrarSesionReciente()
        }

        interface ModelLoginActivity{
            /**
             * ModeloLoginActivity passes the Int from RepositoryLoginLocal.consultar straight
             * through.
             */
            suspend fun consultarSesionServicio():Int

            /**
             * ModeloLoginActivity returns an empty string on any rejected or unreadable response,
             * and a network error is thrown instead of returned.
             */
            suspend fun hacerUnregisterVSAM(context: Context, key:String ,os: String, userIdType:Int, userId:String):String

            /**
             * ModeloLoginActivity reports every failure, network errors included, as false rather
             * than throwing.
             */
            suspend fun deviceValidation(context:Context, key:String, xTraceId:String):Boolean

            suspend fun consultaS3A()

            suspend fun consultaS3B()
        }

}
