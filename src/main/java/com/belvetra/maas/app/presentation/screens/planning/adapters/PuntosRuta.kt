package com.belvetra.maas.app.presentation.screens.planning.adapters

import java.io.Serializable

/**
 * The points of one leg as a flat list of longitude/latitude pairs, with the leg's kind:
 * "caminando" for a walk, else the operator's name.
 */
data class PuntosRuta(
    var puntos: ArrayList<Double>,
    var tipo: String
) : Serializable
