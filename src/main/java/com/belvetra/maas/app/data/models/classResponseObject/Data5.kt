/*
 * Gson model holding the stop-or-coordinate locations from one JSON key, plus the server version.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Data5(@SerializedName("stopLocationOrCoordLocation") var direcciones: List<Adress>?, @SerializedName("serverVersion") var versionServidor: String = "")
