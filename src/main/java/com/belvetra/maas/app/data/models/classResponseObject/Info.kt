/*
 * Gson model that turns the "data" array into a list of Place objects, empty by default.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Info(
    @SerializedName("data")
    var listaParqueaderos: List<Place>? = emptyList()
)
