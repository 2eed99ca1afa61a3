/*
 * Gson model for a journey, with its detail reference, coordinates, stops and product, read from
 * JSON keys.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Journey(
    @SerializedName("JourneyDetailRef") var referencia: GisRef?,
    @SerializedName("direction") var numeroBus:String = "",
    @SerializedName("lon") var longitud:Double?,
    @SerializedName("lat") var latitud:Double?,
    @SerializedName("Stops") val paradas: ParadasViaje?,
    @SerializedName("Product") val tipo: TipoBus?,
    @SerializedName("name") var nombre:String = "",
) : Serializable
