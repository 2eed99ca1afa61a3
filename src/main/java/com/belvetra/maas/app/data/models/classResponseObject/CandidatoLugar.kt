/*
 * Models one place candidate read by Gson: the address text, its coordinates, a numeric score and
 * further address attributes, each taken from its JSON key.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CandidatoLugar(
    @SerializedName("address")
    val direccion: String,
    @SerializedName("location")
    val ubicacion: Coordenadas,
    @SerializedName("score")
    val puntaje: Double,
    @SerializedName("attributes")
    val atributos: AtributosDireccion
) : Serializable
