/*
 * Sends each booking event to the matching view model method and suspends until that method
 * returns. Event types not listed are ignored.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

suspend fun handleRideBookingEvent(
    viewModel: RideBookingViewModel,
    event: RideBookingEvent,
) {
    when (event) {
        is RideBookingEvent.Init -> {
            viewModel.onInit(event)
        }

        is RideBookingEvent.CancelJourney -> {
            viewModel.onCancel(event)
        }

        is RideBookingEvent.KeepSearchingJourney -> {
            viewModel.onKeepSearchingJourney(event)
        }

        // StopPolling is a single object, so it is matched by equality rather than with is.
        RideBookingEvent.StopPolling -> viewModel.stopJourneyStatePolling()

        else -> Unit
    }
}
