/*
 * Defines the one event, LoadData, which carries an Android Context.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.waiting

import android.content.Context

sealed interface WaitingTransMiPassEvent {
    data class LoadData(val context: Context) : WaitingTransMiPassEvent
}
