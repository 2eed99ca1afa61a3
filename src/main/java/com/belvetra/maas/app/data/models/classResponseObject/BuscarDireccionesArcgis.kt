/*
 * Wraps the candidates list of an ArcGIS address search reply for Gson.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * candidatos is typed non-null, yet Gson leaves it null when absent.
 */
data class BuscarDireccionesArcgis(
    @SerializedName("candidates")
    val candidatos: List<CandidatoLugar>
): Serializable
