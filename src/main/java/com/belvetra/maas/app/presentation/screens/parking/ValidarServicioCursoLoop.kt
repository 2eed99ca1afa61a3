/*
 * Calls validarServicioCurso(1) and then waits `time`, repeating forever; only coroutine
 * cancellation at delay stops it.
 */
package com.belvetra.maas.app.presentation.screens.parking

import kotlinx.coroutines.delay

suspend fun HomeParkingActivity.validarServicioCursoLoop() {
    while (true) {
        validarServicioCurso(1)
        delay(time)
    }
}
