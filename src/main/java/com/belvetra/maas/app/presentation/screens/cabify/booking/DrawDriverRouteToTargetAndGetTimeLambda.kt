/*
 * Fetches a driving route from the ArcGIS route service between the driver and target coordinates,
 * draws it on the activity's map as a dashed polyline with an optional target pin, and returns a
 * label such as "prefix 4 min". The request and JSON parsing run on the caller's dispatcher, while
 * the map changes, the callback and the label run on Main. Each call replaces the activity's
 * shared driverRoutePolyline and destPin. It returns null when the response has no route or path,
 * or on any error other than cancellation.
 */
package com.belvetra.maas.app.presentation.screens.cabify.booking

import android.graphics.Color
import android.util.Log
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.gson.Gson
import com.belvetra.maas.app.R
import com.belvetra.maas.app.core.BackendHost
import com.belvetra.maas.app.data.models.classResponseObject.ArcGISRouteResponse
import java.net.URL
import kotlin.math.ceil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrawDriverRouteToTargetAndGetTimeLambda(
    private val driverLon: Double?,
    private val driverLat: Double?,
    private val targetLon: Double?,
    private val targetLat: Double?,
    private val activity: RideBookingActivity,
    private val pinResId: Int?,
    private val onMinutesCalculated: ((Int) -> Unit)?,
    private val prefix: String
) {
    /**
     * Null coordinates are interpolated as the text "null" into the stops parameter. The request
     * then fails or returns no route, so the result is null.
     */
    suspend fun invoke(): String? {

        return try {
            // ArcGIS usa "Longitud,Latitud" (X,Y)
            val stops = "$driverLon,$driverLat;$targetLon,$targetLat"
            val token ="YOUR_ARCGIS_API_KEY"
            val routeUrl =
                "https://route-api.arcgis.com/arcgis/rest/services/World/Route/NAServer/Route_World/solve?stops=$stops&f=json&token=$token&returnDirections=false"

            val connection = BackendHost.connect(URL(routeUrl))
            val responseText = try {
                connection.inputStream.bufferedReader().use { it.readText() }
            } finally {
                // Disconnecting in finally closes the connection even when reading the body
                // throws.
                connection.disconnect()
            }

            // 3. Parseamos el JSON de ArcGIS
            val routeData = Gson().fromJson(responseText, ArcGISRouteResponse::class.java)
            // These early returns leave invoke with null and leave the map untouched.
            val routeFeature = routeData.routes?.features?.firstOrNull() ?: return null
            val pathPoints = routeFeature.geometry?.paths?.firstOrNull() ?: return null

            // 4. Calculamos data
            val minsToArrival = routeFeature.attributes?.totalTravelTime ?: 0.0
            // ArcGIS path points are [x, y], that is [lon, lat], so the indices are swapped for
            // LatLng.
            val driverLatLngPoints = pathPoints.map { LatLng(it[1], it[0]) }

            // Map objects must be changed on the main thread. The label built at the end of this
            // block becomes invoke's return value.
            withContext(Dispatchers.Main) {
                activity.driverRoutePolyline?.remove()
                activity.destPin?.remove()
                activity.driverRoutePolyline = activity.mapa?.addPolyline(
                    PolylineOptions()
                        .addAll(driverLatLngPoints)
                        .width(8f)
                        .color(Color.parseColor("#5A63FD"))
                        .pattern(listOf(Dash(20f), Gap(14f)))
                )

                // The pin is only drawn when a resource id is given; it always uses the blue point icon
                pinResId?.let {
                    // A null target coordinate throws here, and the generic catch below turns that
                    // into a null result.
                    activity.destPin = activity.mapa?.addMarker(
                        MarkerOptions()
                            .position(LatLng(targetLat!!, targetLon!!))
                            .icon(activity.vectorToBitmap(R.drawable.ic_blue_point))
                            .anchor(0.5f, 0.5f)
                    )
                }
                if (driverLatLngPoints.isNotEmpty()) {
                    activity.focusRouteWithInsets(driverLatLngPoints)
                }

                // For example, 3.2 rounds up to 4. A missing travel time (0.0) gives 0, which is
                // raised to 1, so the label never shows 0 min.
                val minsInt = ceil(minsToArrival).toInt().coerceAtLeast(1)
                onMinutesCalculated?.invoke(minsInt)

                "$prefix $minsInt min"
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the generic catch below cannot swallow coroutine
            // cancellation.
            throw e
        } catch  (e: Exception) {
            Log.e("RideBookingActivity", "Error en API REST ArcGIS", e)
            null
        }
    }
}
