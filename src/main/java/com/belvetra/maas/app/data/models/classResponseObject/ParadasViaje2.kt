/*
 * Gson model that reads a trip's stop list as Stops2 items from either the "Stop" or "stop" key.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ParadasViaje2(

    @SerializedName(value = "Stop", alternate = ["stop"])
    var paradas : ArrayList<Stops2>? = ArrayList(),

    ): Serializable
