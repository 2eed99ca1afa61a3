/*
 * Defines the two inputs the onboarding screen sends. The first is an initial load with a url and
 * a page. The second asks for a further page of plans. Both carry an Android Context.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.onboarding

import android.content.Context

sealed interface OnboardingTransMiPassEvent {
    data class LoadData(val url: String, val page: Int, val context: Context) : OnboardingTransMiPassEvent
    data class LoadMorePlans(val page: Int, val context: Context) : OnboardingTransMiPassEvent
}
