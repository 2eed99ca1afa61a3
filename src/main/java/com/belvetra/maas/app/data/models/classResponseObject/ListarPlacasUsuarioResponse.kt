/*
 * Maps a response holding a "data" list of Placa entries, the HTTP code and message as strings,
 * and a car-limit flag with the counts of added and allowed plates, all nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class  ListarPlacasUsuarioResponse(
    @SerializedName("data")
    var listaPlacas: List<Placa>? = emptyList(),
    @SerializedName("httpCode")
    var codigo: String = "",
    @SerializedName("moreInformation")
    var moreInfo: String = "",
    @SerializedName("isMaxCarsLimitReached")
    var limiteAlcanzado: Boolean?,
    @SerializedName("numAddPlateCars")
    var numeroPlacasUsuario: Int?,
    @SerializedName("numRestrictionAddPlateCar")
    var placasPermitidas: Int?
)
