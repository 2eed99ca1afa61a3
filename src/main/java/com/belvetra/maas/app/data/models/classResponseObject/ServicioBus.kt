package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Modelo de servicio de bus
 *
 * The ServicioBus class data.
 * @param diasdeServicio días de servicio.
 * @param diasSinServicio días sin servicio.
 */
data class ServicioBus(
    @SerializedName("sDaysR")
    var diasdeServicio: String?,
    @SerializedName("sDaysI")
    var diasSinServicio: String?,
) : Serializable
