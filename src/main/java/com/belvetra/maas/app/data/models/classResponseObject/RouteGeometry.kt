/*
 * Line geometry of a route feature, read from the paths key.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Three levels: a list of paths, each a list of points, each point a list of numbers.
 */
data class RouteGeometry(
    @SerializedName("paths")
    val paths: List<List<List<Double>>>?
)
