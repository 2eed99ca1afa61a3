/*
 * Gson model for one location entry: longitude, latitude and altitude, plus its icon, identifiers,
 * products at the stop and a change duration kept as text.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Several parameters lack defaults, so Gson has no no-arg constructor to call and these defaults
 * are skipped; absent keys leave fields null or 0, even the non-null nombre and tipo.
 */
data class CoordLocation (
        @SerializedName("icon")
        var icono: Icon?,
        @SerializedName("id")
        var id: String?="",
        @SerializedName("extId")
        var id2: String?="",
        @SerializedName("name")
        var nombre: String="",
        @SerializedName("type")
        var tipo: String="",
        @SerializedName("lon")
        var longitud: Double,
        @SerializedName("lat")
        var latitud: Double,
        @SerializedName("alt")
        var altitud: Double,
        @SerializedName("productAtStop")
        var product: ArrayList<Product>? = arrayListOf(),
        @SerializedName("altId")
        var listaId: ArrayList<String>?,
        @SerializedName("isMainMast")
        var isEstacion: Boolean? = false,
        @SerializedName("minimumChangeDuration")
        var tiempoEspera: String?,
)
