/*
 * Passes a fixed minute count to an optional callback; null does nothing.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

class ShowTimeLambda(
    private val onMinutesCalculated: ((Int) -> Unit)?,
    private val minsInt: Int
) {
    fun invoke() {
        onMinutesCalculated?.invoke(minsInt)
    }
}
