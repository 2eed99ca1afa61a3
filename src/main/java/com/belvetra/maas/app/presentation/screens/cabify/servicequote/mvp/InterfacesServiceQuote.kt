/*
 * Groups three contracts for the service quote screen: a view that shows a card list or a loading
 * state, a presenter with entry points for loading cards and changing the default payment method,
 * and a model with suspend functions for the network calls.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote.mvp

import android.content.Context

import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

import java.util.ArrayList

interface InterfacesServiceQuote {

    interface ViewServiceQuote {
        fun mostrarTarjetas(noDisponible:Boolean,tarjetas:ArrayList<InformacionMetodoPago>,abrirModal:Boolean,indexDefault:Int)
        fun mostrarCargando()
    }

    interface PresenterServiceQuote {
        fun cargarTarjetas(abrirModal:Boolean)
        fun actualizarMetodoPagoDefault(idMetodoPago:Int)
    }

    /**
     * Each method suspends and takes an Android Context, so callers must invoke them from a
     * coroutine.
     */
    interface ModelServiceQuote {
        suspend fun cargarTarjetasServicio(context: Context, tipoTarjetas:String) : ArrayList<InformacionMetodoPago>?
        suspend fun consultarDatosModuloCabify(context: Context) : Triple<Boolean, Int, Boolean>
        suspend fun actualizarMetodPago(context: Context, idMetodoPago:Int,idMmoduloCabify:Int):Boolean
    }
}
