/*
 * Serializable polyline record holding a coordinate list, a delta flag, a dimension and two
 * encoded coordinate strings, all read by Gson.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Every parameter has a default, so a no-argument constructor exists and absent keys keep these
 * defaults.
 */
data class PolylineDesc (
    @SerializedName("crd") var crd: ArrayList<Double> = arrayListOf(),
    @SerializedName("delta") var delta: Boolean? = null,
    @SerializedName("dim") var dim: Int? = null,
    @SerializedName("crdEncYX") var crdEncYX: String? = null,
    @SerializedName("crdEncS") var crdEncS: String? = null
) : Serializable
