/*
 * Maps one leg from the JSON keys "GisRef" and "GisRoute"; both start as new empty objects.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Leg (
        @SerializedName("GisRef")
    var gisRef: GisRef2? = GisRef2(),
        @SerializedName("GisRoute")
    var gisRoute: GisRoute? = GisRoute()
): Serializable
