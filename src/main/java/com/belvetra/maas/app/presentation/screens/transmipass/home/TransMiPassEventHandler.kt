/*
 * Runs one TransMiPassEvent, fixed at construction, against the view model. Each branch awaits the
 * matching suspend operation. It then writes the new screen state into the view model's state
 * flow, or passes the failed Result to onError. handle must run inside a coroutine, because those
 * operations wait for their Volley listeners to resume them.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.home

import com.belvetra.maas.app.presentation.util.Utils
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.updateAndGet

internal class TransMiPassEventHandler(
    private val event: TransMiPassEvent,
    private val viewModel: TransMiPassViewModel
) {
    suspend fun handle() {
        when (event) {
            is TransMiPassEvent.AcceptedTermsAndConditions -> {
                val result = viewModel.onAcceptTermsAndConditions(event.context, event.tyc)
                // On failure, onError is told the terms endpoint, while the removal branch below
                // calls it without one.
                if (result.isSuccess) {
                    // updateAndGet applies the copy atomically to the state flow; the returned
                    // value is ignored.
                    viewModel.state.updateAndGet {
                        it.copy(state = TransMiPassState.State.TermsAccepted(
                            redirect = event.redirect
                        ))
                    }
                } else viewModel.onError(result, Endpoint.TERMS_AND_CONDITIONS)
            }
            is TransMiPassEvent.RemoveUserCard -> {
                val result = viewModel.onRemoveUserCard(event.context, event.userId, event.cardId)
                // Eight digits, year then month then day, taken from the system clock in the
                // default time zone.
                val currentDate = LocalDate.now().format(DateTimeFormatter.ofPattern("yyyyMMdd"))
                val stringState = if (result.isSuccess) "Exitoso" else "Fallido"
                // This event is sent on both outcomes, before the state changes, with Estado
                // telling which one happened.
                Utils.addEventClevertap2(
                    event.context,
                    "TransMiPass_eliminar",
                    hashMapOf<String?, Any?>(
                        "Boton" to "eliminar_Transmipass",
                        "Screen_name" to "TransMiPass_eliminar",
                        "Estado" to stringState,
                        "Fecha" to currentDate
                    )
                )
                if (result.isSuccess) {
                    viewModel.state.updateAndGet { it.copy(state = TransMiPassState.State.RemoveUserCard) }
                } else {
                    viewModel.onError(result)
                }
            }
            is TransMiPassEvent.LoadData -> {
                viewModel.onLoadData(event.url, event.context)
            }
        }
    }
}
