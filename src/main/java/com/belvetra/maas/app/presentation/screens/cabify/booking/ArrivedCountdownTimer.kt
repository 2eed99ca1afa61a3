/*
 * Counts down to the pickup, refreshing the arrived-state label every second through the
 * activity's toMinSec formatting, then shows a zero time.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import android.os.CountDownTimer

class ArrivedCountdownTimer(
    millis: Long,
    private val activity: RideBookingActivity
) : CountDownTimer(millis, 1000L) {
    override fun onTick(ms: Long) {
        activity.binding.stateArrived.tvPickupCountdown.text = activity.toMinSec(ms)
    }
    override fun onFinish() {
        // The last tick may come before zero, so the final text is set here.
        activity.binding.stateArrived.tvPickupCountdown.text = "0:00"
    }
}
