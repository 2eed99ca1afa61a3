/*
 * Serializable set of map points for a line, tagged with a type that defaults to empty.
 */
package com.belvetra.maas.app.presentation.screens.planning

import com.google.android.gms.maps.model.LatLng

import java.io.Serializable

data class PuntosLinea(
    var puntos: ArrayList<LatLng> = arrayListOf<LatLng>(),
    var tipo: String = ""
) : Serializable
