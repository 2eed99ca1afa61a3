package com.belvetra.maas.app.presentation.screens.cabify.booking

import android.content.Context

/**
 * Define los eventos (acciones del usuario o del sistema en este contexto)
 * que pueden iniciar cambios en el estado del monitoreo del viaje.
 */
sealed interface RideBookingEvent {
    // Evento inicial para comenzar el seguimiento de un viaje.
    // Contiene todos los datos necesarios de la reserva.
    data class Init(
        val context: Context,
        val url: String,
        val type: Int,
        val ref: String
    ) : RideBookingEvent

    // Evento para cancelar el viaje actual.
    data class CancelJourney(
        val context: Context,
        val journeyReference: String,
        val typePrivateTransportService: Int,
        val canceledStatusReason: String
    ) : RideBookingEvent

    // Evento para continuar buscando una asignación si no ha sido encontrada.
    data class KeepSearchingJourney(
        val context: Context,
        val url: String,
        val journeyReference: String,
        val typePrivateTransportService: Int
    ) : RideBookingEvent

    // Evento para detener el polling (sondeo periódico de estado del viaje).
    data object StopPolling : RideBookingEvent
}
