/*
 * Acts as a one-shot location listener. It writes the first fix into the shared Model coordinates
 * so that later code reading Model.lat and Model.long sees it.
 */
package com.belvetra.maas.app.presentation.screens.userflow.home

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.belvetra.maas.app.core.Model

/** Stores one location update, stops the updates and checks the Cabify terms. */
class RefreshLocationCallback(
    private val fusedClient: FusedLocationProviderClient,
    private val homeFragment: HomeFragmentNew,
) : LocationCallback() {
    override fun onLocationResult(result: LocationResult) {
        // If the result has no location, Model keeps its earlier coordinates, but updates are
        // still removed and the check still runs.
        result.lastLocation?.let {
            Model.lat = it.latitude
            Model.long = it.longitude
        }
        // Unregistering this same callback makes it fire once. Without this, every further update
        // would rerun the terms check.
        fusedClient.removeLocationUpdates(this)
        homeFragment.presenter.checkAcceptedTermsConditionsCabify()
    }
}
