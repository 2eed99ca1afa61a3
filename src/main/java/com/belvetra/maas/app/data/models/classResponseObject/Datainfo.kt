package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**Modelo para obtener la lista de paradas**/
data class Datainfo(
    @SerializedName("stopLocationOrCoordLocation")
    var paradas: ArrayList<ParadaInfo>? = arrayListOf()
) : Serializable
