/*
 * Serializable point whose JSON x maps to longitud and y to latitud.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Coordenadas(
    @SerializedName("x")
    val longitud: Double,
    @SerializedName("y")
    val latitud: Double,
    ):Serializable
