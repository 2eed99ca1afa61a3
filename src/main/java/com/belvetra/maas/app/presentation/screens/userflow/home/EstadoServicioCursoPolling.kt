package com.belvetra.maas.app.presentation.screens.userflow.home

import kotlinx.coroutines.delay

/** Queries the service in progress every 10 seconds unless a query is already running. */
internal class EstadoServicioCursoPolling(private val homeFragment: HomeFragmentNew) {
    suspend fun poll() {
        // Never returns on its own; cancellation during the cancellable delay is what stops the
        // loop.
        while (true) {
            if (!homeFragment.enconsulta) {
                homeFragment.consultarServiciosCurso()
            }
            delay(10_000L)
        }
    }
}
