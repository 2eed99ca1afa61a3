/*
 * One route feature, pairing its summary attributes with its geometry.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Either part may be null, so callers must check each before use.
 */
data class RouteFeature(
    @SerializedName("attributes")
    val attributes: RouteAttributes?,
    @SerializedName("geometry")
    val geometry: RouteGeometry?,
)
