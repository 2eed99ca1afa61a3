/*
 * Sets out a three-part contract for the pending-payment dialog. The model's suspend calls load
 * cards, read a card-maintenance flag, apply a deferred payment, set the default method, and fetch
 * module data and debts. A presenter drives these calls, and the view shows loading, card lists
 * and the payment result.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp

import android.content.Context
import com.belvetra.maas.app.data.models.classResponseObject.PagoPendienteItem
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

interface InterfacesDialogPagoPendiente {
    interface ModelDialogPagoPendiente
    {
        suspend fun cargarTarjetasCredito(context: Context, tipoTarjetas:String): ArrayList<InformacionMetodoPago>
        suspend fun traerBanderaMantenimientoTarjetas(context: Context): Boolean
        suspend fun aplicarPago(context: Context, pwDeferredTransactionId: Int): Pair<Boolean, String>
        suspend fun actualizarMetodoPago(context: Context, idMetodoPago:Int, idModulo: Int):Boolean
        suspend fun consultarDatosModulo(
            context: Context,
            nombreModulo: String
        ): Triple<Boolean, Int, Boolean>

        suspend fun consultarDeudasPendientes(context: Context): List<PagoPendienteItem>
        // This is the only model member that is not suspend, so it can be called outside a
        // coroutine.
        fun esTarjetaVinculadaAModulo(cardId: Int, nombreModulo: String): Boolean
    }
    interface PresenterDialogPagoPendiente
    {
        // Because the defaulted abrirModal comes first, callers that keep its default must pass
        // indexSeleccionadoActualmente by name.
        fun cargarTarjetas(abrirModal: Boolean = false, indexSeleccionadoActualmente: Int)
        fun actualizarMetodoPagoDefault(idMetodoPago:Int)
        fun realizarPago(pwDeferredTransactionId: Int)
        fun terminarJob()
    }
    interface ViewDialogPagoPendiente
    {
        fun mostrarNoHayTarjetas()
        fun mostrarCargandoTarjetas()
        fun mostrarTarjetas(noDisponible: Boolean, tarjetas:ArrayList<InformacionMetodoPago>, abrirModal: Boolean, indexDefault: Int)
        fun mostrarCargandoPago()
        fun pagoExitoso()
        fun mostrarPagoFallido(mensaje: String)
    }
}
