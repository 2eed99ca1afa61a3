package com.belvetra.maas.app.presentation.screens.planning.adapters

import java.io.Serializable

/**
 * One upcoming arrival of a line at a stop: fecha "yyyy-MM-dd" and hora "HH:mm:ss" of arrival,
 * desface the delay the board reports.
 */
data class SiguienteBus(
    var tipoBus: String,
    var numeroBus: String,
    var fecha: String,
    var hora: String,
    var nombreEstacion: String,
    var desface: Int?
) : Serializable
