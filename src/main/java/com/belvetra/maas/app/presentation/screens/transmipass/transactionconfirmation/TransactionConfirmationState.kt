/*
 * Holds the confirmation screen's state as two independent parts that change by copying. The load
 * part starts at Loading and becomes either Loaded, with the payment options, or Error. The
 * transaction part starts as null and can be replaced without touching the loaded data.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation

import com.belvetra.maas.app.data.models.bancolombia.models.BancoDTO
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response

data class TransactionConfirmationState(
    val state: State = State.Loading,
    val transactionStatus: TransactionStatus? = null
) {

    sealed interface State {
        data object Loading : State

        data class Loaded(
            val listadoTarjetas: ArrayList<InformacionMetodoPago>,
            val tarjetasNoDisponible: Boolean,
            val nequiNoDisponible: Boolean,
            val indexMetodoSugerido: Int,
            val hideModalNequi: Boolean,
            val abrirModal: Boolean,
            val transMiPassS3: TransMiPassS3Response?,
            val bancosPSE: ArrayList<BancoDTO>,
        ) : State

        /**
         * endpoint is nullable, so an error need not name either Endpoint value.
         */
        data class Error(
            val endpoint: Endpoint?,
            val message: String,
        ) : State
    }

    sealed interface TransactionStatus {
        /**
         * Nothing is a separate value from the null default of transactionStatus.
         */
        data object Nothing : TransactionStatus

        data class Success(
            val id: String
        ) : TransactionStatus

        data object Failed : TransactionStatus

        data class Waiting(
            val url: String
        ) : TransactionStatus

        data object Pending : TransactionStatus
    }
}
