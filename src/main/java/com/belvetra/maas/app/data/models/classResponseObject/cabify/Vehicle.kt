/*
 * Holds the assigned vehicle's colour, model name and plate as Gson-mapped strings.
 */
package com.belvetra.maas.app.data.models.classResponseObject.cabify

import com.google.gson.annotations.SerializedName

/**
 * Parsing accepts both capitalised and lowercase keys, but output always uses the capitalised
 * names.
 */
data class Vehicle(
    @SerializedName(value = "Color", alternate = ["color"])
    val color: String?,
    @SerializedName(value = "Name", alternate = ["name"])
    val name: String?,
    @SerializedName(value = "Plate", alternate = ["plate"])
    val plate: String?
)
