/*
 * Gson model of a trip's stops, read from the "Stop" key, plus upcoming buses from "next"; it is
 * Java-serializable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import com.belvetra.maas.app.presentation.screens.planning.adapters.SiguienteBus
import java.io.Serializable

/**
 * Every property has a default, so a missing "next" key leaves siguiente null and a missing "Stop"
 * key leaves an empty list.
 */
data class ParadasViaje(

    @SerializedName("Stop")
    var paradas : ArrayList<Stops>? = ArrayList(),

    @SerializedName("next")
    var siguiente : java.util.ArrayList<SiguienteBus>? = null,

    ): Serializable
