/*
 * Wraps a favorites-list reply with a status flag, HTTP code and extra information.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * favoritos is nullable, so callers must handle a missing list.
 */
data class FavoritesResponse(
    @SerializedName("statusRequest")
    var statusRequest: Boolean = false,
    @SerializedName("httpCode")
    var codigoHttp: String = "",
    @SerializedName("moreInformation")
    var infoAdicional: String = "",
    @SerializedName("data")
    var favoritos: List<Favorite>?
)
