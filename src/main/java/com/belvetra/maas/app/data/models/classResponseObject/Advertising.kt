/*
 * Gson maps an advertising JSON response onto this class; each SerializedName key names the JSON
 * field behind a property.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Advertising (
    @SerializedName("url")
    val url:String,
    @SerializedName("urlImage")
    val urlImagen:String,
    @SerializedName("time")
    val tiempo :Int,
    @SerializedName("visibility_login")
    val visibilidadLogin:Boolean?,
    @SerializedName("visibility_registro")
    val visibilidadRegistro:Boolean?,
    @SerializedName("visibility_home")
    val visibilidadHome:Boolean?,

    )
