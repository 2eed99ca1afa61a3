/*
 * Maps a stop from JSON whose keys may come capitalised or in lower camel case. Gson accepts
 * either spelling through the alternate names.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList

/**
 * Every field is nullable. numParada holds the alternative ids and starts as an empty list when
 * built in Kotlin without one.
 */
data class Stops2 (
    @SerializedName(value="Name", alternate=["name"]) var nombre: String?,
    @SerializedName(value="Id",alternate=["id"]) var id: String?,
    @SerializedName(value="ExtId",alternate=["extId"]) var extId: String?,
    @SerializedName(value="Lat",alternate=["lat"]) var latitud: Double?,
    @SerializedName(value="Lon",alternate=["lon"]) var longitud: Double?,
    @SerializedName(value="MinimumChangeDuration",alternate=["minimumChangeDuration"]) var duracion: String?,
    @SerializedName(value="AltId",alternate=["altId"]) var numParada: ArrayList<String>? = arrayListOf(),
): Serializable
