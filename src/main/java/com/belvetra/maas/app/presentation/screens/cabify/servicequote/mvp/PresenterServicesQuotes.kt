/*
 * Loads the payment cards offered for the ride-service module and hands them to the view. It
 * starts loading once on construction and again whenever cargarTarjetas is called. Each load runs
 * in a coroutine on uiContext, Main by default, under one shared job. It first asks the model for
 * the module's data, and keeps the module id for actualizarMetodoPagoDefault, which sends whatever
 * id the latest load stored.
 */
package com.belvetra.maas.app.presentation.screens.cabify.servicequote.mvp

import android.content.Context
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TarjetasNoDisponiblesExcepcion
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PresenterServicesQuotes(
    private val vista: InterfacesServiceQuote.ViewServiceQuote,
    private val context: Context,
    private val modelo: InterfacesServiceQuote.ModelServiceQuote = ModelServicesQuotes(),
    private val uiContext: CoroutineContext = Dispatchers.Main
) : InterfacesServiceQuote.PresenterServiceQuote, CoroutineScope {

    private val job = Job()

    /**
     * Each launch uses this context, so the calls to the view run on uiContext.
     */
    override val coroutineContext: CoroutineContext = uiContext + job

    /**
     * Stays 0 until a load has read the module data.
     */
    private var idModuloCabifyClase: Int = 0

    override fun cargarTarjetas(abrirModal: Boolean) {
        launch {

            var tarjetas: ArrayList<InformacionMetodoPago> = ArrayList()
            val (tieneServicios, idModuloCabify, esPmr) = modelo.consultarDatosModuloCabify(context = context)
            idModuloCabifyClase = idModuloCabify

            if(tieneServicios){
                var errorTarjetas = false
                try {

                    // PMR users ask for card type "c"; everyone else sends an empty category.
                    val categoria = if(esPmr) "c" else ""

                    tarjetas = modelo.cargarTarjetasServicio(context = context, tipoTarjetas = categoria) ?: ArrayList()
                } catch (ex: Exception) {
                    if (ex is TarjetasNoDisponiblesExcepcion) {
                        errorTarjetas = true
                    }
                }

                // The global flag forces the error state even when cards did load.
                if(!Model.servicioTarjetas){
                    errorTarjetas = true
                }

                // Picks the first card flagged default, falling back to 0: flags [false, true,
                // true] give 1, and no default or an empty list gives 0.
                var idTarjeta = tarjetas.indexOfFirst { x -> x.default }
                idTarjeta = if (idTarjeta == -1) 0 else idTarjeta

                vista.mostrarTarjetas(errorTarjetas, tarjetas, abrirModal, idTarjeta)
            }else{
                vista.mostrarTarjetas(true, tarjetas, abrirModal, -1)
            }

        }
    }

    override fun actualizarMetodoPagoDefault(idMetodoPago: Int) {
        launch {
            modelo.actualizarMetodPago(context, idMetodoPago, idModuloCabifyClase)
        }
    }

    /**
     * Declared after job and coroutineContext, so both exist when this first launch runs.
     */
    init {
        cargarTarjetas(false)
    }

}
