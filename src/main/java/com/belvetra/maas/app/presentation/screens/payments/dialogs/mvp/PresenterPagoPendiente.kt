package com.belvetra.maas.app.presentation.screens.payments.dialogs.mvp

import android.content.Context
import com.belvetra.maas.app.core.customexcepcions.TarjetasNoDisponiblesExcepcion
import com.belvetra.maas.app.presentation.screens.payments.mvp.data.InformacionMetodoPago
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Presenter del MVP para el modal de pago pendiente.
 * Se encarga de hacer la conexión entre la vista, la lógica de negocio y el modelo de datos
 * @param vista Interfaz de la vista para comunicar las bases
 * @param modelo El modelo con la lógica de negocio
 * @param uiContext Contexto en el cual se ejecuta el evento del jobpodría ser default o main
 */
class PresenterPagoPendiente(
    private val vista: InterfacesDialogPagoPendiente.ViewDialogPagoPendiente,
    private val modelo: InterfacesDialogPagoPendiente.ModelDialogPagoPendiente = ModeloPagoPendiente(),
    private val uiContext: CoroutineContext = Dispatchers.Main,
    private val context: Context,
    private val nombreModulo: String
) : InterfacesDialogPagoPendiente.PresenterDialogPagoPendiente, CoroutineScope {
    //Almacena el id del módulo en MAAS
    private var idModulo = 0

    //Vicula la corutina a la pantalla
    private val job = Job()

    /**
     * Every coroutine runs on uiContext under the one job, so cancelling it stops all loading and
     * payment work started here.
     */
    override val coroutineContext: CoroutineContext
        get() = uiContext + job

    /**
     * Once the job is cancelled, later launch calls in this scope start already cancelled and do
     * nothing.
     */
    override fun terminarJob() {
        job.cancel()
    }

    /**
     * Metodo que trae las tarjetas de credito que se puede usar para el partner y módulo identificado
     * @param abrirModal true si se debe abrir el modal despues de cargar la información
     * @param indexSeleccionadoActualmente el Id de la tarjeta que se debe preseleccionar, puede ser -1 para la lógica default
     */
    override fun cargarTarjetas(abrirModal: Boolean, indexSeleccionadoActualmente: Int) {
        launch {
            var listaTarjetas = arrayListOf<InformacionMetodoPago>()
            var lanzarExcepcion = false
            //Carga como datos triples un booleano que indica si se pueden cargar tarjetas y el idModulo
            val (tarjetasCargadas, idModulo, _) = modelo.consultarDatosModulo(
                context,
                nombreModulo
            )
            // Kept for actualizarMetodoPagoDefault, which sends 0 if this load never ran.
            this@PresenterPagoPendiente.idModulo = idModulo

            // lanzarExcepcion marks the result as limited: cards cannot be loaded for the module,
            // cards are unavailable, or the maintenance flag is false or fails. The list is still
            // shown with this flag.
            if (tarjetasCargadas) {
                try {
                    // Other exceptions are swallowed and leave the list empty, which shows the
                    // no-cards view.
                    listaTarjetas = modelo.cargarTarjetasCredito(context, "c")
                } catch (e: Exception) {
                    if (e is TarjetasNoDisponiblesExcepcion) {
                        lanzarExcepcion = true
                    }
                }

                try {
                    if (!modelo.traerBanderaMantenimientoTarjetas(
                            context
                        )
                    ) {
                        lanzarExcepcion = true
                    }
                } catch (e: Exception) {
                    lanzarExcepcion = true
                }
            } else {
                lanzarExcepcion = true
            }

            // An empty list always shows the no-cards view, whatever lanzarExcepcion says.
            if (listaTarjetas.isEmpty()) {
                vista.mostrarNoHayTarjetas()
            } else {
                var posicionTarjetaAMostrar = -1

                // If a card id was given but is not in the list, the first card is chosen and the
                // fallbacks below are skipped.
                if (indexSeleccionadoActualmente != -1) {
                    val index =
                        listaTarjetas.indexOfFirst { it.cardId == indexSeleccionadoActualmente }
                    if (index >= 0) {
                        posicionTarjetaAMostrar = index
                    } else {
                        posicionTarjetaAMostrar = 0
                    }
                }

                // This is reached only when no id was given (-1). The order is: the card linked to
                // the module, then the default card, then the first card. For example, [A,
                // B(default)] with none linked selects B at index 1.
                if (posicionTarjetaAMostrar < 0 || posicionTarjetaAMostrar > listaTarjetas.lastIndex) {
                    posicionTarjetaAMostrar =
                        listaTarjetas.indexOfFirst {
                            // Each card must have a non-null cardId, or this throws.
                            modelo.esTarjetaVinculadaAModulo(
                                it.cardId!!,
                                nombreModulo
                            )
                        }
                    if (posicionTarjetaAMostrar < 0) {
                        posicionTarjetaAMostrar =
                            listaTarjetas.indexOfFirst {
                                it.default
                            }
                        if (posicionTarjetaAMostrar < 0) {
                            posicionTarjetaAMostrar = 0
                        }
                    }
                }
                val tarjetaSeleccionada = listaTarjetas[posicionTarjetaAMostrar]

                //Apemás de mostrar la tarjeta por defecto se actualiza en el modulo
                if (!modelo.esTarjetaVinculadaAModulo(
                        tarjetaSeleccionada.cardId!!,
                        nombreModulo
                    )
                    && this@PresenterPagoPendiente.idModulo > 0
                ) {
                    // The shown card is saved as the module's method only when the module id is
                    // known (> 0).
                    modelo.actualizarMetodoPago(
                        context,
                        tarjetaSeleccionada.cardId!!,
                        this@PresenterPagoPendiente.idModulo
                    )
                }
                vista.mostrarTarjetas(
                    lanzarExcepcion,
                    listaTarjetas,
                    abrirModal,
                    posicionTarjetaAMostrar
                )
            }
        }
    }

    override fun actualizarMetodoPagoDefault(idMetodoPago: Int) {
        launch {
            modelo.actualizarMetodoPago(
                context,
                idMetodoPago,
                this@PresenterPagoPendiente.idModulo
            )
        }
    }

    override fun realizarPago(pwDeferredTransactionId: Int) {
        // Shown at once, before the payment coroutine starts.
        vista.mostrarCargandoPago()
        launch {
            try {
                val (result, descripcion) = modelo.aplicarPago(context, pwDeferredTransactionId)
                if (!result) {
                    vista.mostrarPagoFallido(descripcion)
                    return@launch
                } else {
                    vista.pagoExitoso()
                }
            } catch (e: Exception) {
                if (e is CancellationException) throw e
                // Any other exception from aplicarPago shows this generic message.
                vista.mostrarPagoFallido("Error al realizar el pago")
            }

        }
    }
}
