package com.belvetra.maas.app.data.models.classResponseObject

import com.google.gson.annotations.SerializedName

/**
 * Modelo de respuesta de la API de rutas de ArcGIS.
 */
data class ArcGISRouteResponse(
    @SerializedName("routes") val routes: RouteContainer?
)
