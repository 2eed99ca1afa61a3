/*
 * Gson fills a place's id, name, description and list of Direccion addresses from keys of the same
 * names.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Place (
    @SerializedName("placeId") var placeId: String?,
    @SerializedName("name") var nombre: String?,
    @SerializedName("description") var descripcion: String?,
    @SerializedName("addresses") var direcciones: List<Direccion> ? = emptyList())
