/*
 * Describes a frequency as a minimum wait, a maximum wait and an alternative count, all nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Property names differ from the JSON keys, and SerializedName links each pair.
 */
data class Frecuencia(
    @SerializedName("waitMinimum")
    var tiempoMinimo: Int?,
    @SerializedName("waitMaximum")
    var waitMaximum: Int?,
    @SerializedName("alternativeCount")
    var tiempoAlterno: Int?,
) : Serializable
