/*
 * Drives the parking home screen. On construction it launches a load on the UI dispatcher that
 * looks up the parking module, fetches its cards and hands the result to the view. All coroutines
 * run under one Job, so terminar cancels a load in flight and any launched afterwards. An expired
 * token triggers one refresh and a full restart of the load. Failures after that show the
 * link-payment-method modal or mark the cards unavailable.
 */
package com.belvetra.maas.app.presentation.screens.parking.mvp

import android.content.Context
import com.belvetra.maas.app.core.Model
import com.belvetra.maas.app.core.customexcepcions.TarjetasNoDisponiblesExcepcion
import com.belvetra.maas.app.core.customexcepcions.TokenExpiradoException
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class PresenterHomeParking constructor(
    private var vista: InterfacesHomeParking.ViewIntHomeParking,
    private var context: Context,
    private var modelo: InterfacesHomeParking.ModelIntHomeParking = ModelHomeParking(),
    private val uiContext: CoroutineContext = Dispatchers.Main): InterfacesHomeParking.PresenterIntHomeParking, CoroutineScope {

    private var job: Job = Job()
    // Set just before the load reruns itself after a token refresh, so a second expired token
    // takes the error path instead of refreshing again.
    private var reintentoToken = false

    /**
     * Loading starts at construction, so the view and context must already be usable when the
     * presenter is built.
     */
    init {
        cargarTarjetas(false)
    }

    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    override fun terminar() {
        job.cancel()
    }

    override fun cargarTarjetas(abrirModal: Boolean) {
        // The flag is read and cleared before launching, so only the load started right after a
        // refresh counts as a retry; a later call from the view starts fresh.
        val reintento = reintentoToken.also { reintentoToken = false }
        launch { // beginning routine
            vista.mostrarCargando()
            var categoriasMetodoPago: ArrayList<InformacionMetodoPago> = arrayListOf<InformacionMetodoPago>()
            var noDisponible = false
            var defautlCardIndex = -1

             try {

                val (encontrado, idModuloParking, onlyCredit) = modelo.consultarDatosModuloParking(context)

                if(!encontrado){
                    noDisponible = true
                } else {
                    try {
                        // Only-credit modules ask for card type "c"; all others pass an empty
                        // type.
                        categoriasMetodoPago = modelo.cargarTarjetasServicio(context, if (onlyCredit) "c" else "")
                    } catch (excepcion: TarjetasNoDisponiblesExcepcion) {
                        categoriasMetodoPago = arrayListOf<InformacionMetodoPago>()
                        noDisponible = true
                    } catch (excepcion: Exception) {
                        // A cancelled load and a first expired token go on to the outer catch;
                        // any other failure shows the cards as not available.
                        if (excepcion is CancellationException || (excepcion is TokenExpiradoException && !reintento)) throw excepcion
                        categoriasMetodoPago = arrayListOf<InformacionMetodoPago>()
                        noDisponible = true
                    }

                    // Even when cards loaded, a false Model.servicioTarjetas marks them
                    // unavailable.
                    if(!Model.servicioTarjetas)
                        noDisponible = true

                    // Gives the index of the first default card, or -1 if there is none; for
                    // example, [plain, default, default] gives 1.
                    defautlCardIndex = categoriasMetodoPago.indexOfFirst { categoria -> categoria.default }
                }
                // When the module is not found, this sends an empty list, index -1 and module id
                // 0.
                vista.mostrarTarjetas(noDisponible
                    , categoriasMetodoPago,
                    abrirModal,
                    defautlCardIndex,idModuloParking)
            } catch (excepcion: Exception) {
                // Rethrowing keeps a cancelled load from showing the modal.
                if (excepcion is CancellationException) throw excepcion
                // On an expired token, refresh it and restart the load once.
                if (excepcion is TokenExpiradoException && !reintento) {
                    modelo.refrescarToken()
                    // Set after the refresh returns, so the nested call below reads it as a retry;
                    // this coroutine then ends.
                    reintentoToken = true
                    cargarTarjetas(abrirModal)
                    return@launch
                }
                // Reached for module-lookup errors, and for an expired token that follows a
                // refresh.
                vista.ocultarCargando()
                vista.mostrarModalVincularMetodoPago()
            }


        }
    }
}
