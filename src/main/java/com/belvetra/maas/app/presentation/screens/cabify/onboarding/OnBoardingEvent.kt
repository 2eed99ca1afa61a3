/*
 * Carries the benefits URL and the Context needed to queue the request.
 */
package com.belvetra.maas.app.presentation.screens.cabify.onboarding

import android.content.Context

sealed interface OnBoardingEvent {
    data class LoadBenefits(val url: String, val context: Context) : OnBoardingEvent
}
