/*
 * Searches destination addresses by passing the stored name, tipo and the screen's destination
 * localizations to buscarDireccionesArcgis.
 */
package com.belvetra.maas.app.presentation.screens.cabify

class BuscarDireccionesDestino(
    private val ir: DondeQuieresIr,
    private val nombre: String,
    private val tipo: Int
) {

    suspend fun buscar() {
        val categoria = ir.localizationsDestino
        ir.buscarDireccionesArcgis(nombre, categoria, tipo)
    }
}
