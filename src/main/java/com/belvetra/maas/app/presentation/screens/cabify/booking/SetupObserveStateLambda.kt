/*
 * Routes each ride-booking state emission to the activity's UI methods: loading, error, navigation
 * to a quote, or content. NOT_FOUND and NO_SHOW journeys get dedicated screens. Other content
 * rebuilds the panel only when it changes, and live details refresh on every emission.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.belvetra.maas.app.data.models.classResponseObject.cabify.JourneyState

class SetupObserveStateLambda(private val activity: RideBookingActivity) {
    fun invoke(state: RideBookingState) {
        when (val s = state.state) {
            RideBookingState.State.Loading -> activity.isLoading(true)
            is RideBookingState.State.Error -> activity.onError(s.message)
            is RideBookingState.State.NavigateToQuote -> activity.navigateToQuote(s)
            is RideBookingState.State.Content -> {
                activity.isLoading(false)

                when (s.state) {
                    JourneyState.NOT_FOUND -> activity.showNotFound()
                    JourneyState.NO_SHOW -> activity.showRideCanceledTimeout()
                    else -> {
                        // Comparing against activity.currentPanel stops a full re-render on every
                        // update. currentPanel is stored only after applyPanel runs.
                        if (s.panel != activity.currentPanel) {
                            activity.applyPanel(s.panel)
                            activity.currentPanel = s.panel
                            activity.renderContent(s)
                        }
                        activity.updateLiveBits(s)
                    }
                }
            }
        }
    }
}
