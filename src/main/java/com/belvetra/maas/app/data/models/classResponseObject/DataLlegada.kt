/*
 * Gson model for arrivals that maps the arrival array, with an empty list as the default.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class DataLlegada(@SerializedName("arrival") var listaBuses: ArrayList<BusE>? = ArrayList()) : Serializable
