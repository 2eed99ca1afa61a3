/*
 * Requests a route between the driver and the target from the ArcGIS route service, parses the
 * JSON with Gson, and turns the first route's travel time into whole minutes. The minutes go to a
 * callback on the main thread, and the function returns the prefixed text. It returns null when
 * the route data is missing or the request fails.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import android.util.Log
import com.google.gson.Gson
import com.belvetra.maas.app.core.BackendHost
import com.belvetra.maas.app.data.models.classResponseObject.ArcGISRouteResponse
import java.net.URL
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Asks the ArcGIS route service for the driver's travel time and reports it in whole minutes (at least 1).
internal suspend fun calculateArrivalText(
    driverLon: Double?,
    driverLat: Double?,
    targetLon: Double?,
    targetLat: Double?,
    prefix: String,
    onMinutesCalculated: (Int) -> Unit
): String? {
    return try {
        // Each stop is written longitude first, then latitude, with the two stops joined by a
        // semicolon.
        val coordenadas = "$driverLon,$driverLat;$targetLon,$targetLat"
        val baseUrl = "https://route-api.arcgis.com/arcgis/rest/services/World/Route/NAServer/Route_World/solve"
        val token = "YOUR_ARCGIS_API_KEY"
        val url = "$baseUrl?stops=$coordenadas&f=json&token=$token&returnDirections=false&returnRoutes=true"
        
        val connection = BackendHost.connect(URL(url))
        connection.requestMethod = "GET"
        val respuestaText = connection.inputStream.bufferedReader().use { it.readText() }
        val gson = Gson()
        val routeResponse = gson.fromJson(respuestaText, ArcGISRouteResponse::class.java)
        
        // Missing routes, features or a first feature end the call with null, and the callback is
        // not invoked.
        val routes = routeResponse.routes ?: return null
        val features = routes.features ?: return null
        val firstRoute = features.firstOrNull() ?: return null
        val attributes = firstRoute.attributes
        val travelTimeMinutes = attributes?.totalTravelTime ?: 0.0
        val totalLengthMeters = firstRoute.attributes?.totalDistance ?: 0.0
        Log.d("RideBookingActivity", "API ArcGIS travelTime = $travelTimeMinutes min, length = $totalLengthMeters m")
        // Rounds up and never goes below one, e.g. 4.2 gives 5 and a missing time of 0.0 gives 1.
        val mins = ceil(travelTimeMinutes).toInt().coerceAtLeast(1)
        // Switches to the main thread so the callback can touch views.
        withContext(Dispatchers.Main) { onMinutesCalculated(mins) }
        "$prefix $mins min"
    } catch (e: CancellationException) {
        // Rethrown so that coroutine cancellation is not logged as an error and does not end in a
        // null result.
        throw e
    } catch (e: Exception) {
        Log.e("RideBookingActivity", "Error calculando tiempo con API ArcGIS", e); null
    }
}
