/*
 * Serializable route that pairs a polyline group, empty by default, with instructions read from
 * key seg, which are null by default.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class GisRoute(
    @SerializedName("polylineGroup") var polylineGroup: PolylineGroup? = PolylineGroup(),
    @SerializedName("seg") var instrucciones: ArrayList<Instruccion>? = null
): Serializable
