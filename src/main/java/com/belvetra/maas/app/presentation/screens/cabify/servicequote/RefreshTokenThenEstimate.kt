/*
 * Calls refrescarToken and runs estimateJourney only when it returns true.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote

suspend fun ServiceQuoteActivity.refreshTokenThenEstimate() {
    val refreshed = refrescarToken()
    if (refreshed) {
        estimateJourney()
    }
}
