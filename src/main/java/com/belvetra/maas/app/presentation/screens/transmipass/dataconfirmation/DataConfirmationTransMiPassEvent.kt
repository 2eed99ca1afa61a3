/*
 * The data-confirmation screen sends two events, and each one carries the Android Context its
 * handler receives.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.dataconfirmation

import android.content.Context

sealed interface DataConfirmationTransMiPassEvent {
    data class LoadData(val context: Context) : DataConfirmationTransMiPassEvent
    data class Submit(val context: Context)  : DataConfirmationTransMiPassEvent
}
