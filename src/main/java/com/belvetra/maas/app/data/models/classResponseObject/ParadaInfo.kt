/*
 * Wraps the stop read from the JSON key "StopLocation"; parada stays null when that key is absent.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParadaInfo(
    @SerializedName("StopLocation") var parada: Parada2? = null
) : Serializable
