/*
 * Declares the one user action on this screen: submitting a typed card number together with a
 * Context.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.manual

import android.content.Context

sealed interface AddCardManuallyTransMiPassEvent {
    data class Submit(val context: Context, val cardNumber: String) : AddCardManuallyTransMiPassEvent
}
