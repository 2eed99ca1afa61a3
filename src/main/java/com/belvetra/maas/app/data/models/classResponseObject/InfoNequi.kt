/*
 * Gson model holding correo, tiempoEnlace and deeplink; all are nullable strings that default to
 * empty.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class InfoNequi(
    @SerializedName("correo") var correo: String? = "",
    @SerializedName("tiempoEnlace") var tiempoEnlace: String? = "",
    @SerializedName("deeplink") var deepLink: String? = ""
)
