/*
 * Searches addresses with the screen's destination localizations, forwarding the stored name and
 * tipo to buscarDireccionesArcgis.
 */
package com.belvetra.maas.app.presentation.screens.cabify

class BuscarDireccionesDestinoAlterno(
    private val ir: DondeQuieresIr,
    private val nombre: String,
    private val tipo: Int
) {

    suspend fun buscar() {
        val categoria = ir.localizationsDestino
        ir.buscarDireccionesArcgis(nombre, categoria, tipo)
    }
}
