/*
 * Gson model for one instruccion step, read from short JSON keys and marked Serializable for Java
 * serialization.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Instruccion(
    @SerializedName("manTx") var indicacion: String? = null,
    @SerializedName("durS") var duracion: String? = null,
    @SerializedName("rType") var tipo: String? = null,
    @SerializedName("dist") var distancia: String?,
    @SerializedName("man") var tipoGiro: String?,
): Serializable
