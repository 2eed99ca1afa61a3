/*
 * Routes a TransactionConfirmationTransMiPassEvent to the matching view-model method and unpacks
 * the event's fields as its arguments; calling the object runs the dispatch, so it is built with
 * one event and then invoked like a function.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

internal class OnEventAction(
    private val event: TransactionConfirmationTransMiPassEvent,
    private val model: TransactionConfirmationTransMiPassViewModel
) {
    operator fun invoke() {
        // Each branch only forwards fields in the order the view-model method takes its
        // parameters, so changing an event's fields or a method's signature means updating the
        // argument list here.
        when (event) {
            is TransactionConfirmationTransMiPassEvent.LoadData -> model.loadData(
                event.url,
                event.mostrarCargando,
                event.abrirModal,
                event.indexSeleccionado,
                event.context
            )

            is TransactionConfirmationTransMiPassEvent.Submit -> model.onSubmit(
                event.context,
                event.plan,
                event.planJson,
                event.planAmount,
                event.cardAmount,
                event.costAmount,
                event.typeTransaction,
                event.direction,
                event.tyc,
                event.method,
                event.idBancoSeleccionadoPSE,
                event.nombreBancoSeleccionadoPSE,
                event.isWaiting
            )

            is TransactionConfirmationTransMiPassEvent.UpdateDataDialogNequi -> model.onUpdateNequi(
                event.context
            )
        }
    }
}
