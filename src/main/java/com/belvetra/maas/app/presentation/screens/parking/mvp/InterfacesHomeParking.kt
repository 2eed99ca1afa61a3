/*
 * Declares the parking home screen's three contracts: the model fetches module data, cards and a
 * fresh token; the presenter starts and stops a load; and the view shows loading, the cards or a
 * prompt to link a payment method.
 */
package com.belvetra.maas.app.presentation.screens.parking.mvp

import android.content.Context
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import java.util.ArrayList

interface InterfacesHomeParking {

    interface ModelIntHomeParking {
        suspend fun cargarTarjetasServicio(
            context: Context,
            tipoTarjetas: String
        ): ArrayList<InformacionMetodoPago>
        /**
         * Returns the found flag, the module id and the only-credit flag, in that order.
         */
        suspend fun consultarDatosModuloParking(
            context: Context
        ): Triple<Boolean, Int, Boolean>
        suspend fun refrescarToken(): Boolean
    }

    interface PresenterIntHomeParking {
        fun cargarTarjetas(abrirModal: Boolean)
        fun terminar()

    }

    interface ViewIntHomeParking {
        fun mostrarCargando()
        fun ocultarCargando()
        fun mostrarModalVincularMetodoPago()
        fun mostrarTarjetas(
            noDisponible: Boolean,
            tarjetas: ArrayList<InformacionMetodoPago>,
            abrirModal: Boolean,
            indexDefault: Int,
            idModuloParking: Int
        )
    }

}
