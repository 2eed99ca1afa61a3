/*
 * Shows a filtered place list as suggestions under the origin field when tipo is 1, and under the
 * destination field for any other value. It hides that side's error layout, builds a new
 * AdapterBuscarCabify whose selection callback logs an analytics event and refreshes that side on
 * the DondeQuieresIr screen, then attaches the adapter and calls the screen's list refresh.
 */
package com.belvetra.maas.app.presentation.screens.cabify

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.belvetra.maas.app.presentation.screens.cabify.adaptadores.AdapterBuscarCabify
import com.belvetra.maas.app.presentation.screens.planning.adapters.Place

class MostrarSugerencias(
    private val tipo: Int,
    private val ir: DondeQuieresIr,
    private val filtrada: ArrayList<Place>
) {

    fun mostrar() {
        if (tipo == 1) {//origen
            ir.binding.lyErrorOrigen.visibility = View.GONE
            ir.binding.rvOrigen.visibility = View.VISIBLE
            ir.adaptadorOrigen = AdapterBuscarCabify(filtrada, ir, {
                // On selection, the name is read from the shared origenCabify, or is an empty
                // string when that is null; updateOrigen is set before actualizarOrigen runs.
                val nombre = DondeQuieresIr.origenCabify?.nombre ?: ""
                ir.enviarEventoAnalyticsOpcionSeleccionOrigenDestino(4, nombre)
                ir.updateOrigen = true
                ir.actualizarOrigen()
            }, "origen")
            ir.binding.rvOrigen.layoutManager = LinearLayoutManager(ir, LinearLayoutManager.VERTICAL, false)
            ir.binding.rvOrigen.adapter = ir.adaptadorOrigen
            ir.actualizarRvOrigen()
        } else {
            ir.binding.lyErrorDestino.visibility = View.GONE
            ir.binding.rvDestino.visibility = View.VISIBLE
            ir.adaptadorDestino = AdapterBuscarCabify(filtrada, ir, {
                val nombre = DondeQuieresIr.destinoCabify?.nombre ?: ""
                ir.enviarEventoAnalyticsOpcionSeleccionOrigenDestino(4, nombre)
                ir.updateDestino = true
                ir.actualizarDestino()
            }, "destino")
            ir.binding.rvDestino.layoutManager = LinearLayoutManager(ir, LinearLayoutManager.VERTICAL, false)
            ir.binding.rvDestino.adapter = ir.adaptadorDestino
            ir.actualizarRvDestino()
            // When elegirMapaDestino is set, rvDestino and lySenalaUbicacionDestino are hidden
            // after the adapter is attached, so the destination list stays out of view.
            if (ir.elegirMapaDestino) {
                ir.binding.rvDestino.visibility = View.GONE
                ir.binding.lySenalaUbicacionDestino.visibility = View.GONE
            }
        }
    }
}
