package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**Modelo para obtener el destino
 */
data class Destino(
    @SerializedName("name")
    var nombre: String?,
    @SerializedName("type")
    var tipo: String?
) : Serializable
