/*
 * Wraps the list of maintenance entries under "data" and the "web" flag for Gson mapping.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Maintenance(
    @SerializedName("data") val data: ArrayList<MantenimientoResponse>? = arrayListOf(),
    @SerializedName("web") val servicioWeb: Boolean? = true,

    )
