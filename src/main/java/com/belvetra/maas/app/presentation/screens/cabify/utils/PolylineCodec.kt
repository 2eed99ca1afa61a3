/*
 * Turns a route string into a list of map points. A string that starts with "[" is read as a JSON
 * array of [lat, lon] pairs. Any other string is decoded as a Google encoded polyline. A null
 * route gives an empty list.
 */
package com.belvetra.maas.app.presentation.screens.cabify.utils

import com.google.android.gms.maps.model.LatLng
import org.json.JSONArray

object PolylineCodec {

    // Devuelve la lista de puntos (LatLng) de la ruta
    fun routePoint(route: String?): List<LatLng> {
        if (route == null) return emptyList()
        val t = route.trim()
        // Only the trimmed copy picks the format; the untrimmed route is what gets parsed.
        return if (t.startsWith("[")) parseLatLonArrayLatLng(route) else decodeGooglePolylineLatLng(route)
    }

    // === Formato: "[[lat, lon], ...]" ===
    private fun parseLatLonArrayLatLng(json: String): List<LatLng> {
        val out = mutableListOf<LatLng>()
        val outer = JSONArray(json)
        for (i in 0 until outer.length()) {
            val inner = outer.getJSONArray(i)   // [lat, lon]
            val lat = inner.getDouble(0)
            val lon = inner.getDouble(1)
            out.add(LatLng(lat, lon))           // LatLng(lat, lng)  <-- correcto
        }
        return out
    }

    // === Google Encoded Polyline ===
    private fun decodeGooglePolylineLatLng(encoded: String): List<LatLng> {
        val out = mutableListOf<LatLng>()
        var index = 0
        var lat = 0
        var lng = 0
        // The format stores each point as differences from the one before, so lat and lng are
        // running sums across iterations.
        while (index < encoded.length) {
            // lat
            var result = 0
            var shift = 0
            while (true) {
                // Each character minus 63 is a 6-bit chunk whose low 5 bits are data, filled in
                // least significant first. The 0x20 bit means more chunks follow: '_' (95) gives
                // 32 and continues, '?' (63) gives 0 and ends.
                val b = encoded[index++].code - 63
                result = result or ((b and 0x1F) shl shift)
                shift += 5
                if (b < 0x20) break
            }
            // The low bit is the sign. For example, 4 gives 2, and 3 gives (3 shr 1).inv() = -2.
            lat += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)

            // lng
            result = 0
            shift = 0
            while (true) {
                val b = encoded[index++].code - 63
                result = result or ((b and 0x1F) shl shift)
                shift += 5
                if (b < 0x20) break
            }
            lng += if ((result and 1) != 0) (result shr 1).inv() else (result shr 1)

            // The sums count in units of 1e-5 degrees, so 3850000 becomes 38.5.
            val flat = lat / 1e5
            val flng = lng / 1e5
            out.add(LatLng(flat, flng))        // LatLng(lat, lng) <-- correcto
        }
        return out
    }
}
