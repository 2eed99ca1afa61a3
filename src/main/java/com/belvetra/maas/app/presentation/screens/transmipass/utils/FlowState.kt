/*
 * Carries the values of a payment flow, read from an Intent or a cached payload; every field
 * except waiting may be null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.utils

import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType

import java.util.ArrayList

/**
 * getFlowState sets id to an empty string rather than null when the Intent has no id extra.
 */
data class FlowState(
    val transaction: TransactionType?,
    val plan: PlanResponse.Plan?,
    val metodo: InformacionMetodoPago?,
    val direction: String?,
    val waiting: Boolean,
    val tycJson: ArrayList<ContractsTypeByUserParcelable>?,
    val id: String?,
    val bancoNombre: String?
)
