/*
 * Maps the attributes of a geocoded address: the full matched text, the address type and the
 * district.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * The fields are non-null Kotlin types, but Gson can still leave them null when a key is missing.
 */
data class AtributosDireccion(
    @SerializedName("Match_addr")
    val direccionCompleta: String,
    @SerializedName("Addr_type")
    val tipoDireccion: String,
    @SerializedName("District")
    val localidad: String
): Serializable
