/*
 * Outermost object of a route response, holding the list of features.
 */
package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * The list is nullable and stays null when the features key is absent.
 */
data class RouteContainer(
    @SerializedName("features")
    val features: List<RouteFeature>?,
)
