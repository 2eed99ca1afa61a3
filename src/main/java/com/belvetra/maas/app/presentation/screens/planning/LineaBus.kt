/*
 * Serializable holder for one bus line: identifiers, bus number and type, route ends, next bus,
 * position and departure.
 */
package com.belvetra.maas.app.presentation.screens.planning

import java.io.Serializable

data class LineaBus(
    var idLinea: String?,
    var referencia: String?,
    var numeroBus: String?,
    var tipoBus: String?,
    var origen: String?,
    var destino: String?,
    var siguienteBus: String?,
    var latitud: Double,
    var longitud: Double,
    var fechaSalida: String?,
    var horaSalida: String?
) : Serializable
