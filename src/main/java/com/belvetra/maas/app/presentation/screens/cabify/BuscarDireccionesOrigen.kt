/*
 * Searches addresses with the screen's origin localizations, forwarding the stored name and tipo
 * to buscarDireccionesArcgis.
 */
package com.belvetra.maas.app.presentation.screens.cabify

class BuscarDireccionesOrigen(
    private val ir: DondeQuieresIr,
    private val nombre: String,
    private val tipo: Int
) {

    suspend fun buscar() {
        val categoria = ir.localizationsOrigen
        ir.buscarDireccionesArcgis(nombre, categoria, tipo)
    }
}
