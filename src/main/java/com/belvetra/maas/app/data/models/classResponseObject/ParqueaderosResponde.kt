/*
 * Gson model of a response envelope: the payload under "data", the "httpCode" value kept in
 * nombre, and the "moreInformation" text.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the empty-string defaults.
 */
data class ParqueaderosResponde(

    @SerializedName("data")
    var info : Info? = null,

    @SerializedName("httpCode")
    var nombre : String = "",

    @SerializedName("moreInformation")
    var moreInfo : String = "",

    )
