/*
 * Defines, as a sealed set of three cases, the events a transaction confirmation screen can send:
 * loading data, submitting the purchase, and refreshing a Nequi dialog. Each case carries an
 * Android Context with its inputs.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import android.content.Context
import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago

/**
 * Being sealed, a `when` over these events can be exhaustive without an else branch.
 */
sealed interface TransactionConfirmationTransMiPassEvent {
    data class LoadData(
        val url: String,
        val mostrarCargando: Boolean,
        val abrirModal: Boolean,
        val indexSeleccionado: Int,
        val context: Context,
    ) : TransactionConfirmationTransMiPassEvent
    /**
     * Amounts arrive as strings; direction and tyc default to null, so callers may omit them.
     */
    data class Submit(
        val context: Context,
        val plan: String,
        val planJson: String?,
        val planAmount: String,
        val cardAmount: String,
        val costAmount: String,
        val typeTransaction: TransactionType?,
        val direction: String?= null,
        val tyc: ArrayList<ContractsTypeByUserParcelable>?= null,
        val method: InformacionMetodoPago,
        val idBancoSeleccionadoPSE: String,
        val nombreBancoSeleccionadoPSE: String,
        val isWaiting: Boolean
    ) : TransactionConfirmationTransMiPassEvent
    data class UpdateDataDialogNequi(val context: Context) : TransactionConfirmationTransMiPassEvent
}
