/*
 * Holds one bus's movement data, with Gson reading each field from the JSON key named in its
 * SerializedName. It is Serializable so it can be written with Java serialization.
 */
package com.belvetra.maas.app.presentation.screens.planning.adapters

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.osmdroid.util.GeoPoint

data class BusMovimiento(
    @SerializedName("Trip") var coordenadas: ArrayList<GeoPoint>? = ArrayList(),
    @SerializedName("bus") var tipoBus: String = "",
    @SerializedName("numeroBus") var numeroBu: String = "",
    @SerializedName("ref") var ref: String = "",
    @SerializedName("refCoordenadas") var refCoordenadas: String = "",
    @SerializedName("lon") var longitud: Double?,
    @SerializedName("lat") var latitud: Double?
): Serializable
