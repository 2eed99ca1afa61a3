/*
 * Defines the tickets screen's only event, a data load that carries an Android Context.
 */
package com.belvetra.maas.app.presentation.screens.tickets

import android.content.Context

interface TicketsEvent {
    data class LoadData(val context: Context) : TicketsEvent
}
