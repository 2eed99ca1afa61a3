/*
 * Serializable Gson model of the crd, delta, dim and crdEncS keys.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only puntos has a default, and Gson skips it, so puntos is null when crd is absent.
 */
data class Coordenada (
    @SerializedName("crd")
    var puntos: ArrayList<Double> ?= arrayListOf(),
    @SerializedName("delta")
    var delta: Boolean?,
    @SerializedName("dim")
    var dim: Int?,
    @SerializedName("crdEncS")
    var crdEncS: String?,
):Serializable
