package com.belvetra.maas.app.presentation.screens.cabify.booking

import com.belvetra.maas.app.data.models.classResponseObject.cabify.GetJourneyDetailResponse
import com.belvetra.maas.app.data.models.classResponseObject.cabify.JourneyState
import com.belvetra.maas.app.data.models.classResponseObject.cabify.StateJourneyData
import com.belvetra.maas.app.presentation.screens.cabify.CabifyS3Response

/**
 * Data class that represents the overall state of the ride monitoring screen.
 */
data class RideBookingState(
    val state: State = State.Loading
) {
    // Lista de estados posibles de la pantalla en la app.
    sealed interface State {
        // Estado inicial o de carga: no hay información del viaje aún.
        data object Loading : State

        // Estado de error con un mensaje a mostrar.
        data class Error(
            val message: String
        ) : State

        // Estado utilizado para navegar a la cotización.
        object NavigateToQuote : State

        // Estado que muestra la información actualizada del viaje.
        data class Content(
            val state: JourneyState, // Estado principal del viaje
            val panel: Panel, // Información específica que se muestra en el panel inferior.
            val lastStateJourneyData: StateJourneyData?, // Último estado detallado del viaje
            val cabifyS3: CabifyS3Response?, // Datos adicionales recibidos de Cabify S3
            val journeyDetail: GetJourneyDetailResponse.JourneyDetailData?, // Información completa del viaje
            val errorMessage: String?,
            /** Latitud del conductor. */
            val driverLatitude: Double? = null,
            /** Longitud del conductor; ídem driverLatitude. */
            val driverLongitude: Double? = null
        ) : State
    }

    /**
     * Panel is a plain interface, not sealed, so a when over it cannot be exhaustive and needs an
     * else branch. Classes outside this file may also implement it. Each entry below is a
     * singleton object, so identity and equality checks give the same result.
     */
    interface Panel {
        /**
         * These are plain objects, not data objects, so toString prints the qualified class name
         * plus a hash code rather than just the short name, which shows in logs and string
         * comparisons.
         */
        object Searching : Panel   // Panel mostrado mientras se busca un conductor.
        object PickUp : Panel      // Panel mostrado cuando el conductor va en camino.
        object Hired : Panel       // Panel mostrado cuando el conductor ha sido asignado.
        object Arrived : Panel     // Panel mostrado cuando el conductor ha llegado al punto de origen.
        object StopChanged : Panel // Panel mostrado cuando la parada ha sido modificada.
        object Finished : Panel    // Panel mostrado cuando el viaje ha finalizado.
        object NoShow : Panel      // Panel mostrado cuando el usuario no se presentó.
        object Canceled : Panel    // Panel mostrado cuando el viaje fue cancelado.
        object NotFound : Panel    // Panel mostrado cuando no se encontró un conductor.
        object Unknown : Panel     // Panel mostrado cuando el estado del viaje es desconocido.
    }
}
