/*
 * Gson model for a journey's detail, holding its service days, stops, last position and polyline
 * group.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each field accepts either the capitalised JSON key or its lower-camel alternate, so either
 * spelling from the server fills it.
 */
data class DataDetalle(@SerializedName(value = "ServiceDays", alternate = ["serviceDays"]) var horarioServicio: ArrayList<ServicioBus>? = ArrayList(),
                       @SerializedName(value = "Stops", alternate = ["stops"]) val paradas: ParadasViaje2?, @SerializedName(value = "LastPos", alternate = ["lastPos"]) val ultimaPos: UltimaPos?,
                       @SerializedName(value = "PolylineGroup", alternate = ["polylineGroup"]) var puntosLinea: PuntosLinea?) : Serializable
