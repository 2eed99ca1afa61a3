/*
 * MVP contract for registration: the presenter handles the VSAM unregister step, and the view
 * exposes only navigation to home.
 */
package com.belvetra.maas.app.presentation.screens.userflow.register.mvp

interface InterfacesActivityRegistro {
    interface ViewActivityRegistro{
        fun irAlHome()
    }
    interface PresenterActivityRegistro{
        fun hacerUnRegisterVSAM(estaEnroladoVSAM: Boolean, usuarioConfrontado:Boolean, numeroDocumento:String)
    }
}
