/*
 * Gson-mapped pair of nullable locations, where both JSON keys deserialize into the same
 * CoordLocation type.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

data class Adress(

        @SerializedName("CoordLocation")
        var direccion: CoordLocation?,

        @SerializedName("StopLocation")
        var paradas: CoordLocation?
)
