/*
 * Wraps the JSON "Leg" array; the list starts empty before any entries are mapped.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LegList (
        @SerializedName("Leg")
    var leg: ArrayList<Leg> = ArrayList()
): Serializable
