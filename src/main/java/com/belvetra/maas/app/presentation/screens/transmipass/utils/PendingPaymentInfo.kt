package com.belvetra.maas.app.presentation.screens.transmipass.utils

import com.belvetra.maas.app.data.models.classObject.ContractsTypeByUserParcelable

import java.util.ArrayList

/**
 * Only waiting has a default (false). Unlike planJson, metodoPagoJson is never null; amount and
 * cost stay strings.
 */
data class PendingPaymentInfo(
    val transactionType: String,
    val planJson: String?,
    val amount: String,
    val cost: String,
    val direction: String?,
    val tycJson: ArrayList<ContractsTypeByUserParcelable>?,
    val metodoPagoJson: String,
    val bancoId: String?,
    val bancoNombre: String?,
    val originActivity: String,
    val waiting: Boolean = false
)
