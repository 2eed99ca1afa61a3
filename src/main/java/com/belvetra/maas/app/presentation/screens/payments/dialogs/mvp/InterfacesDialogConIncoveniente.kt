/*
 * Pairs a presenter that checks the state of the card service and ends its job with a view that
 * shows either unavailability or the debt dialog.
 */
package com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp

interface InterfacesDialogConIncoveniente {
    interface PresenterDialogPagoPendienteBloqueado
    {
        fun validarEstadoServicioTarjetas()
        fun terminarJob()
    }
    interface ViewDialogPagoPendienteBloqueado
    {
        fun mostrarServicioNoDisponible()
        fun mostrarDialogoDeuda()
    }
}
