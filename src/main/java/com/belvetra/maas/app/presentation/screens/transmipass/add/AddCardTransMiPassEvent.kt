/*
 * Carries the one screen event there is: submitting a card number for NFC, with a Context.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.add

import android.content.Context

sealed interface AddCardTransMiPassEvent {
    data class SubmitNFC(val context: Context, val cardNumber: String) : AddCardTransMiPassEvent
}
