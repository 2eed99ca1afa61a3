/*
 * Defines the presenter, view and model contracts for the recharge screen. The presenter exposes
 * actions such as loading cards, banks and status. The view receives results, errors and
 * loading-dialog commands. Every model method is a suspend function that takes a Context, so it
 * must be called from a coroutine.
 */
package com.belvetra.maas.app.presentation.screens.tullave.rechargeAmount.mvp

import android.content.Context
import com.android.volley.VolleyError
import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

interface InterfacesRecargarTullave {
    interface PresenterRecargarTuLlave{
        fun cargarSaldoTarjetas(mostrarCargando:Boolean,abrirModal:Boolean,indexSeleccionado:Int)
        fun terminarJob()
        fun validarTarjetaTransMiPass()
        fun cargarListadoBancosPSE()
        fun enviarExitoMostradoDialogoNequi()
    }

    interface ViewRecargarTuLlave{
        fun mostrarError(error: VolleyError)
        fun salioMal()

        /**
         * Receives the payment method list, a flag for unavailable cards, the index of the
         * suggested method, and two flags that control the modals.
         */
        fun mostrarMetodosPago(
            listadoMetodosPago:ArrayList<InformacionMetodoPago>,
            tarjetasNoDisponible: Boolean,
            indexMetodoSugerido:Int,
            abrirModal:Boolean,
            noMostrarModalNequi:Boolean
        )
        /**
         * actualizarBanco defaults to false, so callers can omit it.
         */
        fun mostrarVistaBancosPSE(listadoBancos: ArrayList<BancoDTO>,actualizarBanco:Boolean = false)
        fun mostrarAlertaTransMiPass(mostrar:Boolean)
        fun mostrarDialogoCargando()
        fun ocultarDialogCargando()
    }

    interface ModelRecargarTuLlave{
        suspend fun cargarTarjetasUsuario(context: Context):ArrayList<InformacionMetodoPago>
        suspend fun tieneTarjetaTransMiPass(context: Context):Boolean
        suspend fun cargarBancosPSE(context: Context):ArrayList<BancoDTO>
        /**
         * Returns the most-used payment methods paired with a Boolean flag.
         */
        suspend fun consultarMedioPagoMasUsado(context: Context): Pair<List<MetodoPagoMasUsado>, Boolean>
        /**
         * Returns two nullable strings describing the status for that payment option.
         */
        suspend fun cargarEstadoNequi(context: Context): Pair<String?,String?>
        suspend fun actualizarMostradoDialogoNequi(context: Context)

    }
}
