package com.belvetra.maas.app.presentation.screens.userflow.home

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

/** Runs the status polling while the activity is at least STARTED. */
internal class EstadoServicioCursoLifecycle(
    private val activity: AppCompatActivity,
    private val homeFragment: HomeFragmentNew,
) {
    suspend fun start() {
        // Each return to STARTED starts a fresh loop, which checks at once instead of finishing
        // the previous delay.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            EstadoServicioCursoPolling(homeFragment).poll()
        }
    }
}
