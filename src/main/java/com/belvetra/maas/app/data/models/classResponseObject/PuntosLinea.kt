/*
 * Gson-mapped polylineDesc list of Coordenada points, nullable but defaulting to an empty
 * ArrayList.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class PuntosLinea(
    @SerializedName("polylineDesc")
    var puntosCoordenada: ArrayList<Coordenada>? = ArrayList(),
):Serializable
