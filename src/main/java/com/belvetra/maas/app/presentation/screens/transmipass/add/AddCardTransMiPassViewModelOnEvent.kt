/*
 * Routes each screen event to the view model, running its handler inside a coroutine launched on
 * the view model's scope.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AddCardTransMiPassEvent.handleEvent(viewModel: AddCardTransMiPassViewModel) = with(viewModel) {
    viewModelScope.launch {
        // SubmitNFC passes its context and card number on to onSubmitNFC.
        when (val event = this@handleEvent) {
            is AddCardTransMiPassEvent.SubmitNFC -> onSubmitNFC(event.context, event.cardNumber)
        }
    }
}
