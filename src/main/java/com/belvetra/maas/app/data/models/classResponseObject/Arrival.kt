/*
 * Wraps the JSON "arrival" array; the list starts empty but stays nullable.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Arrival(@SerializedName("arrival") var llegadas: ArrayList<Llegada>? = ArrayList()
)
