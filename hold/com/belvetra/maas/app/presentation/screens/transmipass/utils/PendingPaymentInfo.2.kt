/*
 * Rebuilds a payment flow's FlowState from an Intent's extras, falling back field by field to the
 * payment cached by PendingPaymentPrefs, and turns it back into a Bundle. getFlowState merges the
 * two sources, getFlowBundle converts the result or falls back to the raw extras, and enrichExtras
 * writes that Bundle into the Intent. toBundle writes the same keys that getFlowState reads, so
 * the output can be read back.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import androidx.core.os.bundleOf

import com.google.gson.Gson
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.PlanResponse
import com.belvetra.maas.app.presentation.screens.transmipass.transactionconfirmation.TransactionType

fun FlowState.toBundle(): Bundle {
    // Plan and method are stored as JSON strings and the transaction by name, matching how
    // getFlowState parses them.
    return bundleOf(
        "transaction" to transaction?.name,
        "plan" to plan?.toJson(),
        "metodoSeleccionado" to Gson().toJson(metodo),
        "direction" to direction,
        "waiting" to waiting,
        "tyc" to tycJson,
        "id" to id,
        "bancoNombre" to bancoNombre
    )
}

fun Intent.getFlowBundle(
    context: Context,
    gson: Gson = Gson()
): Bundle {
    val flowState = getFlowState(context, gson)
    // When no plan is found (FlowState is null), the Intent's own extras are used, or an empty
    // Bundle if it has none.
    return flowState?.toBundle() ?: extras ?: Bundle()
}

fun Intent.getFlowState(
    context: Context,
    gson: Gson = Gson()
): FlowState? {
    val cached = PendingPaymentPrefs.getPayload(context)
    // A plan is required: with none in the extras or the cache, no state is built and null is
    // returned.
    val planJson = getStringExtra("plan") ?: cached?.planJson ?: return null
    val planFromJson = PlanResponse.Plan.fromJson(planJson)

    val tx = TransactionType.fromString(
        getStringExtra("transaction") ?: cached?.transactionType ?: ""
    )

    val metodoJson = getStringExtra("metodoSeleccionado") ?: cached?.metodoPagoJson ?: ""
    val metodoSeleccionado = gson.fromJson(metodoJson, InformacionMetodoPago::class.java)

    val direction = getStringExtra("direction") ?: cached?.direction
    // hasExtra is checked so that an explicit false in the extras overrides a true in the cache.
    val waiting = if (hasExtra("waiting")) {
        getBooleanExtra("waiting", false)
    } else {
        cached?.waiting == true
    }

    val tycJson = extras?.getParcelableArrayList<Parcelable>("tyc") ?: cached?.tycJson

    // Unlike the other fields, id is never taken from the cache and becomes empty when absent.
    val id = getStringExtra("id") ?: ""

    val bancoNombre = getStringExtra("bancoNombre") ?: cached?.bancoNombre

    return FlowState(tx, planFromJson, metodoSeleccionado, direction, waiting, tycJson, id, bancoNombre)
}

/**
 * Reemplaza los extras del Intent con los obtenidos de getFlowBundle(...).
 */
fun Intent.enrichExtras(
    context: Context,
    gson: Gson = Gson()
): Intent {
    val mergedExtras = getFlowBundle(context, gson)
    // All existing extras are replaced, so keys that toBundle does not write are lost.
    replaceExtras(mergedExtras)
    return this
}
