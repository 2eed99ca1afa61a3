package com.belvetra.maas.app.presentation.screens.transmipass.add

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal fun AddCardTransMiPassViewModel.onEvent(event: AddCardTransMiPassEvent) {
    // Each event runs in its own coroutine, cancelled when the ViewModel is cleared.
    viewModelScope.launch {
        when (event) {
            is AddCardTransMiPassEvent.SubmitNFC -> onSubmitNFC(event.context, event.cardNumber)
        }
    }
}
