/*
 * Names the two onboarding requests, so State.Error can record which one failed.
 */
package com.belvetra.maas.app.presentation.screens.transmipass.onboarding

enum class Endpoint {
    FETCH_BENEFITS,
    FETCH_PLANS
}
