/*
 * Immutable UI state for the pickup screen; by default portals and service hours are empty,
 * loading is off and errorMessage is null.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.pickup

import com.belvetra.maas.app.presentation.screens.transmipass.data.model.Portal
import com.belvetra.maas.app.presentation.screens.transmipass.data.model.TransMiPassS3Response

data class PickupTransMiPassState(
    val portals: List<Portal> = emptyList(),
    val serviceHours: List<TransMiPassS3Response.ServiceHour> = emptyList(),
    val isLoading: Boolean = false,
    val errorMessage: String? = null
)
