package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Modelo de datos que representa un servicio tipo 2.
 *
 * The Servicio2 data class.
 *
 * @param activo indica si el servicio está disponible o deshabilitado
 */
data class Servicio2(
    @SerializedName("disponible")
    val activo: Boolean?,
) : Serializable
