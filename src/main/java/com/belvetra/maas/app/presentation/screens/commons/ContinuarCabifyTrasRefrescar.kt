/*
 * Calls continuarCabify with pedirTerminos only when the suspending refrescarToken returns true;
 * otherwise nothing happens.
 */
package com.belvetra.maas.app.presentation.screens.commons

internal suspend fun MantenimientoActivity.continuarCabifyTrasRefrescar(pedirTerminos: Boolean) {
    if (refrescarToken()) {
        continuarCabify(pedirTerminos = pedirTerminos)
    }
}
