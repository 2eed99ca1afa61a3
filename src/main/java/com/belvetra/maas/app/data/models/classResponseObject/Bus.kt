/*
 * Maps a bus line number and its operator from the JSON keys line and operator.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Because every parameter has a default, the class also gets a no-argument constructor.
 */
data class Bus(
    @SerializedName("line")
    var numeroBus: String = "",
    @SerializedName("operator")
    var operador: String = ""
) : Serializable
