/*
 * Pickup screen events; LoadPoints carries the fetched config URL plus a Context.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.pickup

import android.content.Context

sealed interface PickupTransMiPassEvent {

    data class LoadPoints(
        val url: String,
        val context: Context
    ): PickupTransMiPassEvent
}
